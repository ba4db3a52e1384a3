package app.di2

import api.ApiService
import app.crypto.CryptoCloudDataSource
import org.koin.core.definition.Definition

/**
 * Builds the crypto data source on the one Retrofit ApiService of the container.
 */
val CryptoDataSourceDefinition: Definition<CryptoCloudDataSource> = {
    CryptoCloudDataSource(get<ApiService>())
}
