/*
 * Koin definition that builds a ReceiveCryptoDialogViewModel from the container's UserManager.
 */
package app.di2

import navigation.crypto.ReceiveCryptoDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.UserManager

object SingleDependencyViewModelDefinition : Function2<Scope, ParametersHolder, ReceiveCryptoDialogViewModel> {
    override fun invoke(session: Scope, it: ParametersHolder) = ReceiveCryptoDialogViewModel(
            userManager = session.get<UserManager>()
    )
}
