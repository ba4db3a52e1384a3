/*
 * Handles clicks on a PaymentMethodFragment screen, choosing the action by a type code fixed at
 * construction. Type 0 stores true under the "request_pick_payment_method_card" key as the
 * previous back-stack result, then calls finishActivityIfNoBackStack. Types 1 and 2 pass an
 * argument-free ActionOnlyNavDirections to navigateSafely, for the payroll email and bank details
 * destinations. Every other type calls sendPickResult on the fragment.
 */
package paymentmethod;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.main.home.topUp.paymentMethod.PaymentMethodFragment;

import app.ui.util.FragmentExtensionKt;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final int type;
    public final PaymentMethodFragment args;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PaymentMethodFragment paymentMethodFragment = this.args;
                // The result is set before the finish call, so it is already stored whatever that
                // call then does.
                FragmentExtensionKt.setPreviousBackStackResult(paymentMethodFragment, "request_pick_payment_method_card", Boolean.TRUE);
                FragmentExtensionKt.finishActivityIfNoBackStack(paymentMethodFragment);
                return;
            case 1:
                paymentMethodFragment = this.args;
                FragmentExtensionKt.navigateSafely(paymentMethodFragment, new ActionOnlyNavDirections(R.id.navigate_to_payroll_email));
                return;
            case 2:
                paymentMethodFragment = this.args;
                FragmentExtensionKt.navigateSafely(paymentMethodFragment, new ActionOnlyNavDirections(R.id.navigate_to_bank_details));
                return;
            // Types 3, 4 and 5 and the default, which also catches negative codes, all run the
            // same sendPickResult call.
            case 3:
                paymentMethodFragment = this.args;
                paymentMethodFragment.sendPickResult();
                return;
            case 4:
                paymentMethodFragment = this.args;
                paymentMethodFragment.sendPickResult();
                return;
            case 5:
                paymentMethodFragment = this.args;
                paymentMethodFragment.sendPickResult();
                return;
            default:
                paymentMethodFragment = this.args;
                paymentMethodFragment.sendPickResult();
                return;
        }
    }

    public PaymentMethodClickListener(PaymentMethodFragment paymentMethodFragment, int i) {
        this.type = i;
        // With only a default branch, every value of i stores the fragment the same way; type
        // alone tells the listeners apart.
        switch (i) {
            default:
                this.args = paymentMethodFragment;
                return;
        }
    }
}
