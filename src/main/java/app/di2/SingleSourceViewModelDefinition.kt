/*
 * Builds an AccountOperationViewModel whose only dependency is the TradingRepository resolved from
 * Koin.
 */
package app.di2

import app.accountoperation.AccountOperationViewModel
import app.data.repository.TradingRepository
import org.koin.core.definition.Definition

val SingleSourceViewModelDefinition: Definition<AccountOperationViewModel> = {
    AccountOperationViewModel(
        get<TradingRepository>()
    )
}
