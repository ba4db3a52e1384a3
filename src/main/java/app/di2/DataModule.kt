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
import app.network.api.BankApi
import com.landarix.nagapay.data.cache.AppDatabase
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import naga.api.ExternalApiService
import remote.api.PayApi
import retrofit2.Retrofit

object DataModule {

    /**
     * Every entry is a single, created lazily on first lookup and then reused, so declaration
     * order here does not decide creation order.
     */
    val dataModule = module {
        // The base and external names keep two OkHttpClient and Retrofit pairs apart, so lookups
        // of those types need the matching qualifier.
        val baseQualifier = named("base")
        var externalQualifier = named("external")

        single(baseQualifier, definition = HttpClientDefinition)
        single(qualifier = baseQualifier, definition = BaseRetrofitDefinition)
        // PayApi and the other APIs below have no qualifier, so they are fetched by type alone.
        single<PayApi>(definition = PayApiDefinition)
        single<OkHttpClient>(externalQualifier, definition = HttpClientDefinition2)
        single<Retrofit>(externalQualifier, definition = ExternalRetrofitDefinition)
        single<ExternalApiService>(definition = ExternalApiDefinition)
        single<BankApi>(definition = BankServiceDefinition)
        single<CardApi>(definition = CardApiDefinition)
        single<TradingApi>(definition = TradingApiDefinition)
        single<CryptoDataSource>(definition = CryptoDataSourceDefinition)
        single(definition = ApiServiceDefinition)
        single(definition = CloudDataSourceDefinition)
        single<AppDatabase>(definition = AppDatabaseDefinition)
        single(definition = AppDatabaseDaoDefinition)
        single<AuthRepository>(definition = AuthRepositoryDefinition)
        single<CardRepository>(definition = ServiceBundleSingleDef)
        single<TradingRepository>(definition = TradingRepositoryDefinition)
        single<CryptoRepository>(definition = CryptoRepositoryDefinition)
        single<ProfileDataHolder>(definition = ProfileDataHolderDefinition)
        single<CloudSourceHolder>(definition = RepositoryBindingDefinition)
    }
}
