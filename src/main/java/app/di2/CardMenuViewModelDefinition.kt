package app.di2

import app.cardmenu.CardMenuViewModel
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import kotlin.jvm.internal.Lambda

internal object CardMenuViewModelDefinition : Lambda<CardMenuViewModel>(2), Function2<qk.a_2, nk.a_2, CardMenuViewModel> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): CardMenuViewModel {
            // Needs CloudSourceHolder and CardRepository only; CloudSourceHolder is resolved
            // first, as written.
            return CardMenuViewModel(
                payRepository = scope.a(CloudSourceHolder::class, null, null) as CloudSourceHolder,
                cardRepository = scope.a(CardRepository::class, null, null) as CardRepository,
            )
        }
    }
