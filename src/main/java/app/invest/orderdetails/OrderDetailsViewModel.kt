/*
 * Loads one trading order into detailsLiveData and, while the order is open, keeps its profit
 * current from live symbol quotes. When the load succeeds for an open order, a coroutine
 * subscribes to the order's symbol topic and rewrites the profit fields in that same LiveData.
 * closeTrade and loadSymbol report through their own single-shot events.
 */
package app.invest.orderdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.extensions.requireSuccessData
import app.mqtt.MqttManager
import app.mqtt.MqttSymbolTopic
import app.extensions.percentOf
import app.extensions.divideFiat
import app.extensions.isZero
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.entity.request.CloseOrderRequest
import com.landarix.nagapay.presentation.entity.OrderDetails
import com.landarix.nagapay.presentation.entity.OrderType
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.mapper.OrderDetailsMapper
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import naga.api.Resource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.math.BigDecimal
import app.data.repository.orderDetails

class OrderDetailsViewModel(
    private val tradingRepository: TradingRepository,
    private val orderDetailsMapper: OrderDetailsMapper,
    private val terminalSymbolMapper: TerminalSymbolMapper,
    private val mqttManager: MqttManager
) : BaseViewModel() {

    val detailsLiveData = MutableLiveData<Resource<OrderDetails>>()

    private val navArgs by navArgs<OrderDetailsFragmentArgs>()

    val unitState: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent<Resource<Unit>>()
    val symbolState: SingleLiveEvent<Resource<Symbol>> = SingleLiveEvent<Resource<Symbol>>()

    val orderDetails: LiveData<Resource<OrderDetails>> get() = detailsLiveData

    override fun initialize() {
        execute(
            detailsLiveData,
            afterSuccess = { orderDetails ->
                // open orders keep receiving live symbol prices
                if (!orderDetails.isClosed) {
                    // The topic combines the broker server id from the arguments with the symbol
                    // of the loaded order.
                    val symbolTopic = MqttSymbolTopic(navArgs.brokerServerId, orderDetails.symbol)
                    viewModelScope.launch { collectSymbolMqttEvent(symbolTopic, orderDetails) }
                }
            }
        ) {
            // Null ids from the arguments are sent as empty strings.
            tradingRepository.orderDetails(
                navArgs.orderId.orEmpty(),
                navArgs.platformOrderId.orEmpty()
            ).map(orderDetailsMapper::transform).also { orderDetails ->
                orderDetails.onSuccess {
                    // A closed order receives no quotes, so its percentage is computed once as
                    // profit times 100 divided by margin, and a zero margin gives zero. For
                    // example, a profit of 25 and a margin of 500 give 100/500 = 0.2, and 25 × 0.2
                    // = 5.
                    if (it.isClosed)
                        it.profitPercent = if (it.margin.isZero()) BigDecimal.ZERO
                        else it.profit.multiply(BigDecimal(100).divideFiat(it.margin))
                }
            }
        }
    }

    suspend fun closeOrder(orderId: String): Resource<Unit> =
        tradingRepository.cloudDataSource.closeOrder(CloseOrderRequest(orderId))

    /** Closes the position [orderId]; the result goes to unitState. */
    fun closeTrade(orderId: String) = execute(unitState) { closeOrder(orderId) }

    // Recalculates the order's profit on every quote of its symbol.
    suspend fun collectSymbolMqttEvent(mqttEvent: MqttSymbolTopic, orderDetails: OrderDetails) {

        mqttManager.subscribe(mqttEvent, SymbolData::class.java).collectLatest { symbol ->
            val priceDelta = when (orderDetails.orderType) {
                // A sell position is valued at the ask; a buy, or any other type, is valued at the
                // bid. Both are measured against the open price.
                OrderType.SELL -> orderDetails.openPrice - symbol.ask
                else -> symbol.bid - orderDetails.openPrice
            }
            val lots = orderDetails.quantity.divide(orderDetails.lotSize)
            val profit = if (orderDetails.point == 0f) {
                BigDecimal.ZERO
            } else {
                // Profit is the price move in points, times the tick value, times the lots. For a
                // buy opened at 1.1000 with a bid of 1.1050 and a point of 0.0001, the move is 50
                // points. With a tick value of 1 and 0.2 lots, the profit is 10.
                priceDelta.divide(orderDetails.point.toString().toBigDecimal()) * orderDetails.tickValue * lots
            }
            val profitPercent = profit * percentOf(100.toBigDecimal(), orderDetails.margin)
            // Only profit and profitPercent change. Every other field comes from the current
            // LiveData value, while the price inputs stay those captured when the subscription
            // started.
            val current = detailsLiveData.requireSuccessData()
            detailsLiveData.value = Resource.Success(current.copy(
                    profit = profit,
                    profitPercent = profitPercent
                )
            )
        }
    }

    /**
     * Publishes the first terminal symbol whose name equals symbol to symbolState, or
     * Symbol.EMPTY_SYMBOL if none matches.
     */
    fun loadSymbol(symbol: String) {
        execute(symbolState) {
            tradingRepository.getTerminalSymbols().map(terminalSymbolMapper::transform)
                .map { symbolList ->
                    symbolList.find { it.symbol == symbol } ?: Symbol.EMPTY_SYMBOL
                }
        }
    }
}
