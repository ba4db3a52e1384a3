/*
 * Builds an AssetOperationViewModel from the MqttClient, AuthRepository, TradingRepository and
 * SecureSessionStore, passed in that constructor order.
 */
package app.di2

import app.data.repository.AuthRepository
import app.data.repository.TradingRepository
import app.invest.assetbuysell.AssetOperationViewModel
import app.mqtt.MqttClient
import app.security.SecureSessionStore
import org.koin.core.definition.Definition

val SymbolScreenViewModelDefinition: Definition<AssetOperationViewModel> = {
    AssetOperationViewModel(
        get<MqttClient>(),
        get<AuthRepository>(),
        get<TradingRepository>(),
        get<SecureSessionStore>()
    )
}
