package app.invest

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.util.navigateSafely
import io.intercom.android.sdk.Intercom

/**
 * Where the invest level screens (retake test, level-test info) lead: back, to support chat, or
 * into the suitability (trading KYC) questionnaire again.
 */
class InvestRouter(private val fragment: Fragment) {

    fun navigateBack() {
        fragment.findNavController().popBackStack()
    }

    fun navigateToSupport() {
        Intercom.client().displayMessenger()
    }

    /** The questionnaire as a reassessment (trading_kyc_graph, isReassessment = true). */
    fun navigateToSuitabilityTest() {
        fragment.navigateSafely(NavigateToGalneVanGraph(isReassessment = true))
    }
}

val Fragment.router: InvestRouter
    get() = InvestRouter(this)

/** Property forms of the level checker's answers, as the retake screens read them. */
val TradingLevelChecker.isReassessmentRequired2: Boolean
    get() = isReassessmentRequired2()

val TradingLevelChecker.daysUntilKycExpiry: Int
    get() = daysUntilKycExpiry()
