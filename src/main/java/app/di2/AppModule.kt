package app.di2

import app.di2.autocopy.LeaderboardViewModel
import app.di2.contacts.OrderSyncService
import app.di2.valnoLia.TradingAccountDetailViewModel
import app.tradingaccount.TradingAccountViewModel
import app.di2.pay.otp.CardSyncService
import app.di2.pay.withdrawcrypto.TraderSyncService
import app.di2.presentation.topup.RewardSyncService
import app.di2.recipient.edit.ChallengeSyncService
import app.di2.recipients.SignalSyncService
import app.di2.sendMoney.OrderHistorySyncService
import app.di2.transfer.ChallengeViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds the Koin module. Each binding pairs a target type with one definition object.
 */
object AppModule {

    // All definitions are factories in the root scope.
    val appModule: Module = module {
        // Callers resolve by the type argument, not by the definition object's name. A factory
        // builds a new instance on every lookup.
        factory<OrderSyncService>(definition = ContactViewModelDefinition)
        factory<OrderHistorySyncService>(definition = MultiMapperViewModelDefinition)
        factory<TraderSyncService>(definition = CryptoWalletViewModelDefinition)
        factory<CardSyncService>(definition = ExchangeViewModelDefinition)
        factory<SignalSyncService>(definition = RecipientViewModelDefinition)
        factory<ChallengeSyncService>(definition = RecipientCountryViewModelDefinition)
        // A definition not registered in this module cannot be resolved through it.
        factory<ChallengeViewModel>(definition = MarketViewModelDefinition)
        factory<TradingAccountViewModel>(definition = AccountsViewModelDefinition)
        factory<TradingAccountDetailViewModel>(definition = TradingAccountViewModelDefinition2)
        factory<RewardSyncService>(definition = RewardServiceDefinition)
    }
}
