/*
 * Closes a general bottom dialog on click. Both branches make the same dismiss call, so the
 * variant number passed to the constructor does not change the result.
 */
package app.ui.widgets;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int variant;
    public final GeneralBottomDialog dialog;

    public BottomSheetClickListener(GeneralBottomDialog generalBottomDialog, int variant) {
        this.variant = variant;
        this.dialog = generalBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                GeneralBottomDialog bottomDialog = this.dialog;
                bottomDialog.dismiss();
                return;
            }
            default: {
                GeneralBottomDialog bottomDialog = this.dialog;
                bottomDialog.dismiss();
                return;
            }
        }
    }
}
