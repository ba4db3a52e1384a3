/*
 * Koin definition that creates a UserViewModel with the UserManager resolved from the calling
 * scope and ignores the parameters holder.
 */
package app.di2

import app.profile.longclick.UserViewModel
import app.user.UserManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WalletViewModelDefinition : Lambda<UserViewModel>(2), Function2<Scope, ParametersHolder, UserViewModel> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = UserViewModel(
        userManager = p1.get(UserManager::class)
    )
}
