/*
 * Builds a CardMenuViewModel whose payRepository is the CloudSourceHolder from scope.a and whose
 * cardRepository is also taken from scope.a.
 */
package app.di2

import app.cardmenu.CardMenuViewModel
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardMenuViewModelDefinition : Lambda<CardMenuViewModel>(2), Function2<Scope, ParametersHolder, CardMenuViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): CardMenuViewModel {
            // The CardRepository here is app.data.repository.CardRepository, not the app.cards
            // type that AppDatabaseDaoDefinition supplies.
            return CardMenuViewModel(
                payRepository = scope.a(CloudSourceHolder::class, null, null) as CloudSourceHolder,
                cardRepository = scope.a(CardRepository::class, null, null) as CardRepository,
            )
        }
    }
