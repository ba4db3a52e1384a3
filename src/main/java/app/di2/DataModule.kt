/*
 * Koin module for the data layer that registers the network clients and Retrofit instances, the
 * API services, the data sources, the database with its DAO, and the repositories. All entries are
 * singles, so Koin keeps one shared instance per type and qualifier. Two named qualifiers keep the
 * base and external network stacks apart. Singles are created lazily on first request, so the
 * order of the declarations does not limit which entry may depend on which.
 */
package app.di2

import app.card.api.CardApi
import app.crypto.CryptoDataSource
import app.data.repository.AuthRepository
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import app.data.repository.CryptoRepository
import app.data.repository.ProfileDataHolder
import app.data.repository.TradingRepository
import app.datasource.trading.TradingApi
import app.network.api.NagaApi
import com.landarix.nagapay.data.cache.AppDatabase
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import pay.CloudDataSource
import org.koin.dsl.module
import naga.api.ExternalApiService
import retrofit2.Retrofit

object DataModule {

    val dataModule = module {
        // The client and Retrofit below share this qualifier, so a lookup must pass named("base")
        // to get them rather than the external pair.
        val baseQualifier = named("base")
        var externalQualifier = named("external")

        single(baseQualifier, definition = HttpClientDefinition)
        single(qualifier = baseQualifier, definition = BaseRetrofitDefinition)
        // The APIs below have no qualifier, so they are fetched by type alone.
        single<OkHttpClient>(externalQualifier, definition = HttpClientDefinition2)
        single<Retrofit>(externalQualifier, definition = ExternalRetrofitDefinition)
        single<ExternalApiService>(definition = ExternalApiDefinition)
        single<NagaApi>(definition = BankServiceDefinition)
        single<CardApi>(definition = TransactionServiceDefinition)
        single<TradingApi>(definition = TradingServiceDefinition)
        single<CryptoDataSource>(definition = CryptoDataSourceDefinition)
        // With no explicit type, this single is bound to the return type of ApiServiceDefinition.
        single(definition = ApiServiceDefinition)
        single<CloudDataSource>(definition = PayCloudDataSourceDefinition)
        single<AppDatabase>(definition = AppDatabaseDefinition)
        single(definition = AppDatabaseDaoDefinition)
        single<AuthRepository>(definition = AuthRepositoryDefinition)
        single<CardRepository>(definition = ServiceBundleSingleDef)
        single<TradingRepository>(definition = TradingRepositorySingleDef)
        single<CryptoRepository>(definition = CryptoRepositorySingleDef)
        single<ProfileDataHolder>(definition = ProfileDataHolderSingleDef)
        single<CloudSourceHolder>(definition = RepositoryBindingDefinition)
    }
}
