package app.di2

import org.koin.core.module.Module

/**
 * Declaration order here does not matter, because each dependency is looked up only when an
 * instance is first requested.
 */
object ModuleDefinition2 : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Each single is one instance per Koin container. It is built lazily on first request and
        // shared by every consumer afterwards.
        module.single(definition = SecureSessionStoreDefinition)
        module.single(definition = AuthSessionDefinition)
        module.single(definition = PlacesClientDefinition)
        module.single(definition = AddressFetcherDefinition)
        module.single(definition = UserManagerDefinition)
        module.single(definition = DeeplinkHandlerDefinition)
        module.single(definition = AnalyticsReporterDefinition)
        module.single(definition = MqttClientDefinition)
        // With a factory, every get builds a fresh instance, so no mapper object is shared between
        // consumers.
        module.factory(definition = CryptoBalanceMapperFactoryDef)
        module.factory(definition = TradingBalanceMapperFactory)
        module.factory(definition = CryptoWalletMapperFactory)
        module.factory(definition = CryptoTransactionMapperFactory)
        module.factory(definition = CountryMapperFactory)
        module.factory(definition = TradingAccountDynamicDataMapperFactory)
        module.factory(definition = GalneVanFieldMapperFactory)
        module.factory(definition = TradingLevelDataMapperFactory)
        module.factory(definition = UserMapperFactoryDef)
        module.factory(definition = OrderMapperFactoryDef)
        module.factory(definition = SymbolCategoryMapperFactoryDef)
        module.factory(definition = PopularSymbolMapperFactoryDef)
        module.factory(definition = TerminalSymbolMapperDefinition)
        module.factory(definition = FavoriteSymbolMapperFactory)
        module.factory(definition = TradingAccountMapperFactory)
        module.factory(definition = CryptoExchangeMapperFactory)
        module.factory(definition = ContactMapperFactory)
        module.factory(definition = CardMapperDefinition)
        module.factory(definition = CardTransactionMapperDefinition)
        module.factory(definition = OrderHistoryMapperDefinition)
        module.factory(definition = OrderDetailsMapperDefinition)
        module.factory(definition = SymbolDetailsMapperDefinition)
        module.factory(definition = SymbolStatisticsMapperDefinition)
        module.factory(definition = LeaderboardUserMapperFactory)
        module.factory(definition = AutocopyUserMapperFactory)
        module.factory(definition = ActivityFeedMapperFactory)
        module.factory(definition = TraderMapperFactory)
        module.factory(definition = RecipientMapperFactory)
        module.factory(definition = SendMoneyTransactionMapperFactory)
        module.factory(definition = ExchangeRateMapperFactory)
        module.factory(definition = PaymentSecureMapperFactory)
    }
}
