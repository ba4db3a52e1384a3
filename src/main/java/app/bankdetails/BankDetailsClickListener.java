/*
 * Handles taps in the bank details dialog. One listener class serves several buttons, and the
 * action code given to the constructor chooses what a tap does. Codes 0 to 3 dismiss the dialog,
 * share the details as text, or copy the beneficiary or the IBAN. Any other code copies the BIC.
 * Each branch reads the dialog's labels at tap time, so it uses whatever they show then.
 */
package app.bankdetails;

import android.view.View;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.Currency;
import com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.bankDetails.BankDetailsDialog;

import app.ui.util.FragmentExtensionKt;
import app.extensions.ShareExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BankDetailsClickListener implements View.OnClickListener {

    public final int action;
    public final BankDetailsDialog dialog;

    public BankDetailsClickListener(BankDetailsDialog bankDetailsDialog, int action) {
        this.action = action;
        this.dialog = bankDetailsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BankDetailsDialog dialog4 = dialog;
                dialog4.dismiss();
                return;
            case 1:
                BankDetailsDialog dialog3 = dialog;
                // The GBP template is used only when the view model's currency equals GBP; every
                // other currency, null included, gets the EUR template, filled with the
                // beneficiary, IBAN and BIC label text in that order.
                String string = dialog3.getString(Intrinsics.areEqual(dialog3.getViewModel().getCurrency(), Currency.Companion.getGBP()) ? R.string.bank_details_share_gbp_template : R.string.bank_details_share_eur_template, dialog3.getBinding().beneficiaryLabel.getText(), dialog3.getBinding().ibanLabel.getText(), dialog3.getBinding().bicLabel.getText());
                ShareExtensionsKt.share(dialog3, string, "");
                return;
            case 2:
                BankDetailsDialog dialog2 = dialog;
                CharSequence text = dialog2.getBinding().beneficiaryLabel.getText();
                FragmentExtensionKt.copyToClipboard(dialog2, text);
                return;
            case 3:
                BankDetailsDialog dialog5 = dialog;
                CharSequence text2 = dialog5.getBinding().ibanLabel.getText();
                FragmentExtensionKt.copyToClipboard(dialog5, text2);
                return;
            default:
                BankDetailsDialog dialog6 = dialog;
                CharSequence text3 = dialog6.getBinding().bicLabel.getText();
                FragmentExtensionKt.copyToClipboard(dialog6, text3);
                return;
        }
    }
}
