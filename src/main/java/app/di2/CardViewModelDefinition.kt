package app.di2

import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import home.secure.listeners.PaymentSecureViewModel
import kotlin.jvm.internal.Lambda
import app.user.UserManager

internal object CardViewModelDefinition : Lambda<PaymentSecureViewModel>(2), Function2<qk.a_2, nk.a_2, PaymentSecureViewModel> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): PaymentSecureViewModel {
            // Builds a PaymentSecureViewModel from four dependencies, resolved in the order
            // listed, so a failing UserManager lookup is reported before the others.
            return PaymentSecureViewModel(
                userManager = scope.a(UserManager::class, null, null) as UserManager,
                payRepository = scope.a(CloudSourceHolder::class, null, null) as CloudSourceHolder,
                cardRepository = scope.a(CardRepository::class, null, null) as CardRepository,
                cardMapper = scope.a(CardMapper::class, null, null) as CardMapper
            )
        }
    }
