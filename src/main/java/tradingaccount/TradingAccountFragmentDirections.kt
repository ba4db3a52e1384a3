package tradingaccount

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.tradingaccount.NavigateToAccountOperation
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.TradingAccountOperation

/**
 * Where the trading account screen leads: the one-time top-up explanation (before the broker's
 * web cashier) and the rename screen.
 */
object TradingAccountFragmentDirections {

    /** The top-up explanation; [isCheckingBalance] tells it whether the balance is being checked. */
    fun navigateToTradingAccountExplanation(isCheckingBalance: Boolean): NavDirections =
        TopUpExplanationDirections(isCheckingBalance)

    fun navigateToTopUpExplanation(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_top_up_explanation)

    fun navigateToAccountOperation(operation: TradingAccountOperation): NavDirections =
        NavigateToAccountOperation(operation)

    private data class TopUpExplanationDirections(val isCheckingBalance: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.navigate_to_top_up_explanation

        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("isCheckingBalance", isCheckingBalance)
        }
    }
}
