/*
 * Collects the view-model definitions into one Koin module, grouped by area of the app. Each is
 * registered as a factory, so every resolution builds a new instance. The definitions themselves
 * are top-level values declared elsewhere; this file only binds them. Nothing here can be injected
 * until the module is passed to startKoin or loadKoinModules.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds the Koin module of the screens' view models (the pay screens' ones are in
 * AppModule.appModule). Each is a factory: the ViewModelStore of the screen keeps the instance.
 */
object AppModuleHolder {

    /**
     * Koin keys each factory by the type its definition returns, and no qualifier is given. Two
     * entries that build the same type would therefore not both be reachable.
     */
    val appModule: Module = module {
        // Launch, sign-in and registration
        factory(definition = ConfigViewModelDefinition)
        // This and the next line are separate definition values, and under the keying rule above
        // they must yield different types to both resolve.
        factory(definition = TransferViewModelDefinition2)
        factory(definition = TransferViewModelDefinition)
        factory(definition = RewardsViewModelDefinition)
        factory(definition = FinancialViewModelDefinition)
        factory(definition = VerifySmsViewModelDefinition)
        factory(definition = AccountViewModelDefinition)
        factory(definition = CountryUserViewModelDefinition)
        factory(definition = CountryViewModelDefinition2)
        factory(definition = UserViewModelDefinition)
        factory(definition = ExchangeViewModelDefinition2)

        // Home, cards and top-up
        factory(definition = PaymentSecureViewModelDef)
        // A factory's constructor arguments are resolved from the container only when the factory
        // runs. A dependency missing at that moment fails when a screen first asks for it, not at
        // start-up.
        factory(definition = CardViewModelDefinition2)
        factory(definition = CardDetailsViewModelDef)
        factory(definition = CardMenuViewModelDefinition)
        factory(definition = EnterCvvViewModelDef)
        factory(definition = CardTransactionViewModelDefinition)
        factory(definition = TransactionDetailsViewModelDefinition)
        factory(definition = CountryViewModelDefinition)
        factory(definition = CardViewModelDefinition)
        factory(definition = CardViewModelDef)
        factory(definition = UserCurrencyViewModelDef)
        factory(definition = OpenBankingViewModelDefinition)

        // Invest
        factory(definition = TradingAccountViewModelDef)
        // This sits with the view models and, as a factory, is rebuilt for every injection like
        // the rest.
        factory(definition = TradingLevelCheckerDefinition)
        factory(definition = UserViewModelDef)
        factory(definition = FavoriteSymbolViewModelDef)
        factory(definition = SymbolViewModelDefinition)
        factory(definition = TerminalSymbolViewModelDefinition)
        factory(definition = SymbolListViewModelDefinition)
        factory(definition = SymbolScreenViewModelDefinition)
        factory(definition = SymbolStatisticsViewModelDefinition)
        factory(definition = OrderDetailsViewModelDefinition)
        factory(definition = OrderHistoryViewModelDef)
        factory(definition = ActivityFeedViewModelDefinition)
        factory(definition = AutocopyViewModelDefinition)
        factory(definition = DetailViewModelDefinition)
        factory(definition = TraderViewModelDefinition)

        // Crypto and trading accounts
        factory(definition = CryptoWalletViewModelDef)
        factory(definition = CryptoValraDorViewModelDef)
        factory(definition = CryptoTransactionViewModelDef)
        factory(definition = CryptoTransactionDetailsViewModelDef)
        // Like every entry here, each get builds a fresh object, so these hold no state shared
        // between screens.
        factory(definition = SingleDependencyViewModelDefinition)
        factory(definition = TradingBalanceViewModelDefinition)
        factory(definition = TradingAccountViewModelDefinition)
        factory(definition = CaltaNexViewModelDefinition)
        factory(definition = RenlaToMethodViewModelDefinition)
        factory(definition = SingleSourceViewModelDefinition)

        // Profile
        factory(definition = AnalyticsViewModelDefinition)
        factory(definition = WalletViewModelDefinition)
        factory(definition = FeedbackViewModelDefinition)
        factory(definition = PortfolioViewModelDefinition)
        factory(definition = StatusViewModelDefinition)
        factory(definition = SimpleViewModelDefinition)
        factory(definition = ProfileViewModelDefinition)
        factory(definition = MfaFlowCodeViewModelDefinition)
        // A new screen's view model needs only one more factory line in the matching group.
        factory(definition = ProfileViewModelDefinition2)
    }
}
