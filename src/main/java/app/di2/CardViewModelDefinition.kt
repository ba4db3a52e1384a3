/*
 * Builds a PaymentSecureViewModel from four objects taken from scope.a: a UserManager, a
 * CloudSourceHolder passed as payRepository, the app.data.repository CardRepository and a
 * CardMapper.
 */
package app.di2

import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import home.secure.listeners.PaymentSecureViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardViewModelDefinition : Lambda<PaymentSecureViewModel>(2), Function2<Scope, ParametersHolder, PaymentSecureViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentSecureViewModel {
            // The arguments are named, so their order here need not match the constructor. Each
            // cast throws ClassCastException if scope.a returns a different type.
            return PaymentSecureViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                payRepository = scope.a(CloudSourceHolder::class, null, null) as CloudSourceHolder,
                cardRepository = scope.a(CardRepository::class, null, null) as CardRepository,
                cardMapper = scope.a(CardMapper::class, null, null) as CardMapper
            )
        }
    }
