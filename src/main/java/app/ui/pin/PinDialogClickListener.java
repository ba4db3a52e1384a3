/*
 * Serves the PIN dialog's two buttons: id 0 just closes the dialog, while any other id first marks
 * the PIN as forgotten and then closes it.
 */
package app.ui.pin;

import android.view.View;

import com.landarix.nagapay.presentation.base.pinDialog.PinDialog;

public final class PinDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects plain dismissal; every other value takes the forgotten-PIN path.
     */
    public final int caseId;
    public final PinDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                {
                    PinDialog dialog = this.dialog;
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    PinDialog dialog = this.dialog;
                    // Remembers that the user asked to reset the PIN before closing.
                    dialog.setPinForgotten(true);
                    dialog.dismiss();
                    return;
                }
        }
    }

    public PinDialogClickListener(PinDialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }
}
