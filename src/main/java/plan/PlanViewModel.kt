/*
 * Exposes the user's plan and currency, both read once at construction and not refreshed if the
 * user later changes.
 */
package plan

import app.base.BaseViewModel
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.NagaPlanType
import app.user.UserManager

class PlanViewModel(
    private val userManager: UserManager
) : BaseViewModel() {
    val plan: NagaPlanType = userManager.user.plan

    val currency: Currency = userManager.user.contisData.currency
}
