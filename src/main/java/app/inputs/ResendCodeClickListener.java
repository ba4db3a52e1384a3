/*
 * Serves two clicks on a PIN input view by action code. Code 0 focuses the field and brings up the
 * keyboard. Any other code runs the view's resend-code callback, which is looked up when the click
 * happens.
 */
package app.inputs;

import android.view.View;

import app.checks.NullChecks;

public final class ResendCodeClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value means resend.
     */
    public final int action;
    public final PinInputView resendHandler;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            PinInputView pinInputView = this.resendHandler;
            NullChecks.checkNotNullParameter(pinInputView, "this$0");
            pinInputView.focusAndShowKeyboard();
        } else {
            PinInputView pinInputView = this.resendHandler;
            NullChecks.checkNotNullParameter(pinInputView, "this$0");
            pinInputView.getOnResendCode().invoke();
        }
    }

    public ResendCodeClickListener(PinInputView pinInputView, int i) {
        this.action = i;
        this.resendHandler = pinInputView;
    }
}
