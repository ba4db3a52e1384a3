package app.di2

import app.carddetails.CardDetailsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object CardDetailsViewModelDef : Lambda<CardDetailsViewModel>(2), Function2<Scope, nk.a_2, CardDetailsViewModel> {
    override fun invoke(scope: Scope, params: nk.a_2): CardDetailsViewModel {
        // This object keeps no state. Each invoke builds a new CardDetailsViewModel.
        return CardDetailsViewModel(cardRepository = scope.get())
    }
}
