/*
 * Click handler on the payment security screen that asks the fragment's progress view model to
 * authorize, with the mode choosing the flag.
 */
package home.secure.listeners;

import android.view.View;

import com.landarix.nagapay.presentation.main.home.paymentSecure.PaymentSecureFragment;

public final class PaymentSecureClickListener implements View.OnClickListener {

    public final int mode;
    public final PaymentSecureFragment fragment;

    public PaymentSecureClickListener(PaymentSecureFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Mode 0 passes true; any other mode, not only 1, passes false.
        switch (this.mode) {
            case 0:
                this.fragment.getProgressViewModel().authorize(true);
                return;
            default:
                this.fragment.getProgressViewModel().authorize(false);
                return;
        }
    }
}
