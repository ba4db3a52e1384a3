package choosePlan

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.util.openUrl
import app.ui.util.setPreviousBackStackResult
import com.landarix.nagapay.presentation.auth.choosePlan.ChoosePlanFragment
import com.landarix.nagapay.presentation.entity.NagaPlanType

/**
 * The plan screen's controls: 0 basic, 1 premium (yearly while the yearly switch is on, else
 * monthly) hand the choice back to the registration chat ("request_select_plan") and close the
 * screen; 2 opens the full fee document.
 */
class ChoosePlanClickListener(
    private val fragment: ChoosePlanFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> selectPlan(NagaPlanType.BASIC_MONTHLY)
            1 -> selectPlan(
                if (fragment.binding.yearlySwitch.isChecked) NagaPlanType.PREMIUM_YEARLY
                else NagaPlanType.PREMIUM_MONTHLY
            )
            else -> fragment.openUrl(
                if (fragment.isEuro) "https://company.example/pay/documents/fees_eur"
                else "https://company.example/pay/documents/fees_gbp"
            )
        }
    }

    private fun selectPlan(plan: NagaPlanType) {
        fragment.setPreviousBackStackResult("request_select_plan", plan)
        fragment.findNavController().popBackStack()
    }
}
