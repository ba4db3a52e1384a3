package app.di2

import app.auth.AuthSession
import app.ui.pin.AccountViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import user.UserManager

internal object AccountViewModelDefinition : Lambda<AccountViewModel>(2), Function2<qk.a_2, nk.a_2, AccountViewModel> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): AccountViewModel {
            // Takes AuthSession, the same type AppDatabaseDefinition uses for the database
            // passphrase.
            return AccountViewModel(
                authSession = scope.a(AuthSession::class, null, null) as AuthSession,
                userManager = scope.a(UserManager::class, null, null) as UserManager,
            )
        }
}
