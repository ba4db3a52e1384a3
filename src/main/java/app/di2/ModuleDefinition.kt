/*
 * Registers the app's data-layer dependencies with a Koin module. Session storage, auth, places,
 * user, deeplink, analytics and MQTT objects are singles, so one instance is shared across the
 * container. Each mapper is a factory, so every lookup gets a new instance. Koin resolves
 * definitions lazily on first lookup, which means registration order does not have to follow
 * dependency order.
 */
package app.di2

import app.auth.AuthSession
import app.mqtt.MqttClient
import app.mqtt.MqttManager
import app.place.address.AddressFetcher
import app.security.SecureSessionStore
import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter
import deeplink.DeeplinkHandler
import org.koin.core.module.Module
import org.koin.dsl.bind

object ModuleDefinition2 : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The explicit type argument registers the instance under the interface, so lookups must
        // ask for SecureSessionStore rather than the concrete class.
        module.single<SecureSessionStore>(definition = EncryptedSessionStoreSingleDef)
        module.single<AuthSession>(definition = CoreServiceDefinition)
        // With no type argument, the definition's own return type is the lookup key.
        module.single(definition = PlacesClientDefinition)
        module.single<AddressFetcher>(definition = PlacesRepositoryDefinition)
        module.single(definition = UserServiceSingleDef)
        module.single<DeeplinkHandler>(definition = DeeplinkHolderSingleDef)
        module.single<AnalyticsReporter>(definition = AnalyticsReporterSingleDef)
        // The bind adds a second lookup type, so asking for MqttClient or MqttManager returns the
        // same single instance.
        module.single<MqttClient>(definition = MqttManagerSingleDef) bind MqttManager::class
        // Factories hold no cached instance, so each ViewModel or service that requests a mapper
        // gets its own copy.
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
