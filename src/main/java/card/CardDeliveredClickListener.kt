package card

import android.view.View
import app.carddetails.NavigateToEnterCvvAction
import app.ui.util.navigateSafely
import app.ui.util.navigateUpOrDeepLink
import com.landarix.nagapay.presentation.main.home.cardDelivered.CardDeliveredFragment
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType

/**
 * Buttons of the card-delivered screen; the case id selects the button. Case 0 (close) goes back;
 * case 1 (main button) activates the delivered card, which starts with entering its CVV.
 */
class CardDeliveredClickListener(
    private val fragment: CardDeliveredFragment,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> fragment.navigateUpOrDeepLink()
            else -> fragment.navigateSafely(
                NavigateToEnterCvvAction(EnterCVVFragmentType.ACTIVATE_CARD, fragment.args.card)
            )
        }
    }
}
