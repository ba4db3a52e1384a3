/*
 * Builds an OpenBankingViewModel from two objects taken from scope.a: a UserManager and a
 * CloudSourceHolder.
 */
package app.di2

import app.data.repository.CloudSourceHolder
import app.openbanking.OpenBankingViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object OpenBankingViewModelDefinition : Lambda<OpenBankingViewModel>(2), Function2<Scope, ParametersHolder, OpenBankingViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): OpenBankingViewModel {
            // The CloudSourceHolder is passed as payRepository, and each invoke builds a new view
            // model.
            return OpenBankingViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                payRepository = scope.a(CloudSourceHolder::class, null, null) as CloudSourceHolder
            )
        }
}
