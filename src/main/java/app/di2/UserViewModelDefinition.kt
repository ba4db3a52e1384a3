/*
 * Koin definition that builds an InReviewViewModel from four scope lookups: the auth repository,
 * the AuthSession passed as tokenManager, the user manager and the user mapper.
 */
package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import app.inreview.InReviewViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserViewModelDefinition : Lambda<InReviewViewModel>(2), Function2<Scope, ParametersHolder, InReviewViewModel> {

    /**
     * If any of these lookups has no registered definition, it throws and no view model is built.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = InReviewViewModel(
        authRepository = p1.get(AuthRepository::class),
        tokenManager = p1.get(AuthSession::class),
        userManager = p1.get(UserManager::class),
        userMapper = p1.get(UserMapper::class)
    )
}
