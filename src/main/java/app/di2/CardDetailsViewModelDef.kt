/*
 * Builds CardDetailsViewModel with a card repository that Koin resolves from the scope by the type
 * of the cardRepository parameter.
 */
package app.di2

import app.carddetails.CardDetailsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardDetailsViewModelDef : Lambda<CardDetailsViewModel>(2), Function2<Scope, ParametersHolder, CardDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CardDetailsViewModel {
        return CardDetailsViewModel(cardRepository = scope.get())
    }
}
