package app.di2

import app.autocopy.AutocopyViewModel as LeaderboardViewModel
import app.contacts.ContactsViewModel as OrderSyncService
import valnoLia.ValnoLiaViewModel as TradingAccountDetailViewModel
import app.navigation.exchange.ExchangeCryptoViewModel as TradingAccountViewModel
import app.pay.otp.SendCryptoOTPViewModel as CardSyncService
import app.pay.withdrawcrypto.WithdrawCryptoViewModel as TraderSyncService
import app.presentation.topup.TopUpTradingViewModel as RewardSyncService
import app.recipient.edit.EditRecipientViewModel as ChallengeSyncService
import app.recipients.RecipientsViewModel as SignalSyncService
import sendMoney.SendMoneyViewModel as OrderHistorySyncService
import transfer.SendTransferViewModel as ChallengeViewModel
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
        factory<RewardSyncService>(definition = TopUpTradingViewModelDef)
    }
}
