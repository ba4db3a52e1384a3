package app.invest.orderdetails

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import extensions.requireSuccessData
import mqtt.MqttManager
import mqtt.MqttSymbolTopic
import util.percentOf
import com.landarix.nagapay.data.entity.request.CloseOrderRequest
import com.landarix.nagapay.presentation.entity.OrderDetails
import com.landarix.nagapay.presentation.entity.OrderType
import com.landarix.nagapay.presentation.entity.SymbolData
import naga.api.Resource
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

class OrderDetailsViewModel(
    private val tradingRepository: TradingRepository,
    private val mqttManager: MqttManager
) : BaseViewModel() {

    val detailsLiveData = MutableLiveData<Resource<OrderDetails>>()

    suspend fun closeOrder(orderId: String): Resource<Unit> =
        tradingRepository.cloudDataSource.closeOrder(CloseOrderRequest(orderId))

    // Recalculates the order's profit on every quote of its symbol.
    suspend fun collectSymbolMqttEvent(mqttEvent: MqttSymbolTopic, orderDetails: OrderDetails) {

        // collectLatest cancels work on an older quote when a newer one arrives. The call suspends
        // until the flow ends or the caller is cancelled.
        mqttManager.subscribe(mqttEvent, SymbolData::class.java).collectLatest { symbol ->
            val priceDelta = when (orderDetails.orderType) {
                // A sell closes at the ask and a buy closes at the bid, so the delta is positive
                // while the position gains.
                OrderType.SELL -> orderDetails.openPrice - symbol.ask
                else -> symbol.bid - orderDetails.openPrice
            }
            val lots = orderDetails.quantity.divide(orderDetails.lotSize)
            // A zero point size would make the division throw, so profit is reported as zero
            // instead.
            val profit = if (orderDetails.point == 0f) {
                BigDecimal.ZERO
            } else {
                // toString keeps the float's short decimal form. Example: delta 0.0015 / point
                // 0.0001 = 15 points; 15 × tickValue 1 × 2 lots = 30.
                priceDelta.divide(orderDetails.point.toString().toBigDecimal()) * orderDetails.tickValue * lots
            }
            val profitPercent = profit * percentOf(100.toBigDecimal(), orderDetails.margin)
            val current = detailsLiveData.requireSuccessData()
            detailsLiveData.value = Resource.Success(current.copy(
                    profit = profit,
                    profitPercent = profitPercent
                )
            )
        }
    }
}
