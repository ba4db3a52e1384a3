/*
 * Builds an OrderDetailsViewModel from the trading repository, the order-details and
 * terminal-symbol mappers and the MqttClient, each resolved from Koin and passed in constructor
 * order.
 */
package app.di2

import app.data.repository.TradingRepository
import app.invest.orderdetails.OrderDetailsViewModel
import app.mqtt.MqttClient
import com.landarix.nagapay.presentation.entity.mapper.OrderDetailsMapper
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import org.koin.core.definition.Definition

val OrderDetailsViewModelDefinition: Definition<OrderDetailsViewModel> = {
    OrderDetailsViewModel(
        get<TradingRepository>(),
        get<OrderDetailsMapper>(),
        get<TerminalSymbolMapper>(),
        get<MqttClient>()
    )
}
