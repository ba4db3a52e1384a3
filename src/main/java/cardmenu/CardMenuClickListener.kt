package cardmenu

import android.view.View
import app.carddetails.NavigateToEnterCvvAction
import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.main.home.cardMenu.CardMenuFragment
import com.landarix.nagapay.presentation.main.home.cardMenu.enterCVV.EnterCVVFragmentType

/**
 * Buttons of the card menu; the case id selects the button. Case 0 (activate, cards in delivery)
 * asks for the card's CVV to activate it; case 1 (transactions row) opens the card's transactions
 * panel through the menu's onClose, which the card details screen sets.
 */
class CardMenuClickListener(
    private val fragment: CardMenuFragment,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> fragment.navigateSafely(
                NavigateToEnterCvvAction(EnterCVVFragmentType.ACTIVATE_CARD, fragment.args.card)
            )
            else -> fragment.onClose()
        }
    }
}
