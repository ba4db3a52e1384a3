/*
 * Koin definition that builds a PlanViewModel from the scope's UserManager and ignores any passed
 * parameters; it fails if no UserManager is registered.
 */
package app.di2

import app.user.UserManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import plan.PlanViewModel

object ExchangeViewModelDefinition2 : Lambda<PlanViewModel>(2), Function2<Scope, ParametersHolder, PlanViewModel> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = PlanViewModel(
        userManager = p1.get(UserManager::class)
    )
}
