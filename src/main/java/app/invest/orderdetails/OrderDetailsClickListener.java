/*
 * Click listener for the order-details screen, where the index given to the constructor picks one
 * of two actions. Index 0 goes back by popping the navigation back stack. Any other index asks the
 * view model to load data for the fragment's current symbol.
 */
package app.invest.orderdetails;

import android.view.View;

import app.base.BaseViewModel;
import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.presentation.main.invest.orderDetails.OrderDetailsFragment;

public final class OrderDetailsClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final OrderDetailsFragment fragment;

    public OrderDetailsClickListener(OrderDetailsFragment orderDetailsFragment, int i) {
        this.caseIndex = i;
        this.fragment = orderDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            default: {
                OrderDetailsViewModel viewModel = this.fragment.getViewModel();
                // The symbol is read when the click happens, not when the listener is built, so
                // the latest value is used.
                String symbol = this.fragment.getSymbol();
                viewModel.loadSymbol(symbol);
                return;
            }
        }
    }
}
