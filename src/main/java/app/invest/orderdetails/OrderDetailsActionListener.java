/*
 * One click listener class shared by several order-details controls, where the index fixed in the
 * constructor picks the action. The actions are: copy the order id, open a support message
 * composer, close the trade, or open the trader's details. Each action reads the fragment and
 * order captured when the listener was built, not whatever the screen shows at click time.
 */
package app.invest.orderdetails;

import android.view.View;

import app.base.BaseViewModel;
import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.OrderDetails;
import com.landarix.nagapay.presentation.main.invest.orderDetails.OrderDetailsFragment;

import io.intercom.android.sdk.Intercom;

public final class OrderDetailsActionListener implements View.OnClickListener {
    public final int caseIndex;
    public final OrderDetailsFragment fragment;
    public final OrderDetails orderDetails;

    public OrderDetailsActionListener(OrderDetailsFragment orderDetailsFragment, OrderDetails orderDetails, int i) {
        this.caseIndex = i;
        this.fragment = orderDetailsFragment;
        this.orderDetails = orderDetails;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                FragmentExtensionKt.copyToClipboard(this.fragment, this.orderDetails.getId());
                return;
            case 1:
                // The question text is filled from a string resource with the order id, the name
                // and the order type, in that order, and then the composer opens.
                Intercom.client().displayMessageComposer(this.fragment.getString(R.string.question_order_info_s,
                        this.orderDetails.getId(), this.orderDetails.getName(),
                        this.orderDetails.getOrderType().getType()));
                return;
            case 2: {
                OrderDetailsViewModel viewModel = this.fragment.getViewModel();
                String platformId = this.orderDetails.getPlatformId();
                viewModel.closeTrade(platformId);
                return;
            }
            // Any index other than 0, 1 or 2 ends up here, negative values included.
            default:
                FragmentExtensionKt.navigateSafely(this.fragment, new NavigateToTraderDetailsAction(this.orderDetails.getSignalUserId()));
                return;
        }
    }
}
