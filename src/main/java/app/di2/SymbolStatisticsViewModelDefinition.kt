/*
 * Builds an AssetDetailsViewModel that combines the trading and crypto repositories with the
 * MqttClient and a statistics mapper, passed positionally in constructor order.
 */
package app.di2

import app.data.repository.CryptoRepository
import app.data.repository.TradingRepository
import app.mqtt.MqttClient
import assetdetails.AssetDetailsViewModel
import com.landarix.nagapay.presentation.entity.mapper.SymbolStatisticsMapper
import org.koin.core.definition.Definition

val SymbolStatisticsViewModelDefinition: Definition<AssetDetailsViewModel> = {
    AssetDetailsViewModel(
        get<TradingRepository>(),
        get<MqttClient>(),
        get<SymbolStatisticsMapper>(),
        get<CryptoRepository>()
    )
}
