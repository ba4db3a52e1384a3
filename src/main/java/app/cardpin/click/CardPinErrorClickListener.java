/*
 * A single click listener shared by the buttons of a card PIN error dialog, where the mode passed
 * at construction picks the branch to run. Modes 0 and 1 both only dismiss the dialog, while any
 * other mode dismisses it and then opens the Intercom messenger.
 */
package app.cardpin.click;

import android.view.View;

import com.landarix.nagapay.presentation.main.home.cardPinError.CardPinErrorDialog;

import kotlin.jvm.internal.Intrinsics;

import io.intercom.android.sdk.Intercom;

public final class CardPinErrorClickListener implements View.OnClickListener {

    // Selects which of the dialog's buttons this listener serves.
    public final int mode;
    public final CardPinErrorDialog owner;

    /**
     * The mode is stored without a range check, so every value other than 0 or 1 falls to the
     * messenger branch.
     */
    public CardPinErrorClickListener(CardPinErrorDialog owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CardPinErrorDialog cardPinErrorDialog = this.owner;
                int i = CardPinErrorDialog.ZERO;
                Intrinsics.checkNotNullParameter(cardPinErrorDialog, "this$0");
                cardPinErrorDialog.dismiss();
                return;
            case 1:
                CardPinErrorDialog cardPinErrorDialog2 = this.owner;
                int i2 = CardPinErrorDialog.ZERO;
                Intrinsics.checkNotNullParameter(cardPinErrorDialog2, "this$0");
                cardPinErrorDialog2.dismiss();
                return;
            default:
                CardPinErrorDialog cardPinErrorDialog3 = this.owner;
                int i3 = CardPinErrorDialog.ZERO;
                Intrinsics.checkNotNullParameter(cardPinErrorDialog3, "this$0");
                cardPinErrorDialog3.dismiss();
                // This runs only after dismiss has been called on the dialog.
                Intercom.client().displayMessenger();
                return;
        }
    }
}
