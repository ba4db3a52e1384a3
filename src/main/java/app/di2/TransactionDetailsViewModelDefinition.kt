/*
 * Builds a TransactionDetailsViewModel from a UserManager and a ProfileDataHolder, each taken from
 * scope.a and cast to its type.
 */
package app.di2

import app.data.repository.ProfileDataHolder
import app.nav.transaction.TransactionDetailsViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TransactionDetailsViewModelDefinition : Lambda<TransactionDetailsViewModel>(2), Function2<Scope, ParametersHolder, TransactionDetailsViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionDetailsViewModel {
            // The ProfileDataHolder is passed as profileRepository, the arguments are named, and
            // the ParametersHolder is never read, so no per-call values reach the view model.
            return TransactionDetailsViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                profileRepository = scope.a(ProfileDataHolder::class, null, null) as ProfileDataHolder
            )
        }
    }
