package app.invest.orderdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.extensions.divideFiat
import app.extensions.isZero
import app.kyc.SingleLiveEvent
import app.mqtt.MqttClient
import app.mqtt.topic.symbol.MqttSymbolTopic
import com.landarix.nagapay.presentation.entity.OrderDetails
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.mapper.OrderDetailsMapper
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naga.api.Resource
import java.math.BigDecimal

class OrderDetailsViewModel(
    private val tradingRepository: TradingRepository,
    private val orderDetailsMapper: OrderDetailsMapper,
    private val terminalSymbolMapper: TerminalSymbolMapper,
    private val mqttManager: MqttClient,
) : BaseViewModel() {

    private val navArgs by navArgs<OrderDetailsFragmentArgs>()

    val cancelLiveEvent: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent<Resource<Unit>>()
    val selectedSymbolLiveEvent: SingleLiveEvent<Resource<Symbol>> = SingleLiveEvent<Resource<Symbol>>()

    private val _orderDetails: MutableLiveData<Resource<OrderDetails>> = MutableLiveData<Resource<OrderDetails>>()

    val orderDetails: LiveData<Resource<OrderDetails>> get() = _orderDetails

    override fun initialize() {
        viewModelScope.launch(Dispatchers.IO) {
            executeFlow(
                livaData = _orderDetails,
                onEach = { orderDetails ->
                    // open orders keep receiving live symbol prices
                    if (!orderDetails.isClosed) {
                        val symbolTopic = MqttSymbolTopic(navArgs.brokerServerId, orderDetails.symbol)
                        // The collector runs in viewModelScope, so it stops when the view model is
                        // cleared.
                        viewModelScope.launch { collectSymbolMqttEvent(symbolTopic, orderDetails) }
                    }
                },
                execute = {
                    tradingRepository.orderDetails(
                        navArgs.orderId,
                        navArgs.platformOrderId
                    ).map(orderDetailsMapper::transform).also { orderDetails ->
                        orderDetails.onSuccess {
                            if (it.isClosed)
                                // For closed orders the percent is profit × (100 / margin): profit
                                // 25 on margin 500 gives 25 × 0.2 = 5. A zero margin gives zero
                                // instead of dividing by zero.
                                it.profitPercent = if (it.margin.isZero()) BigDecimal.ZERO
                                else it.profit.multiply(BigDecimal(100).divideFiat(it.margin))
                        }
                    }

                }

            )
        }

    }

    private suspend fun collectSymbolMqttEvent(
        symbolTopic: MqttSymbolTopic,
        orderDetails: OrderDetails,
    ) {
        // LATEST drops events that pile up while one is being processed, so only the newest price
        // is applied.
        mqttManager.symbolEvents(symbolTopic).await(BackpressureStrategy.LATEST).collect {
            // Every price event fetches the full symbol list again. The match is the first symbol
            // whose name contains the order's symbol, falling back to EMPTY_SYMBOL.
            val resultSymbol = tradingRepository.getTerminalSymbols()
                .map(terminalSymbolMapper::transform)
                .map { symbolList ->
                    symbolList.find { it.symbol.contains(orderDetails.symbol) } ?: Symbol.EMPTY_SYMBOL
                }
                .map { symbol ->
                    orderDetails.lastPrice = if (orderDetails.orderStatus.isSell) symbol.bid else symbol.ask
                    // Buys are priced at ask and sells at bid, so a sell gains when the price
                    // falls. Example buy: enter 1.10, last 1.12, quantity 2, contract size 1000
                    // gives 0.02 × 2000 = 40.
                    orderDetails.profit = if (orderDetails.orderStatus.isSell) {
                        orderDetails.enterPrice - orderDetails.lastPrice
                    } else {
                        orderDetails.lastPrice - orderDetails.enterPrice
                    } * orderDetails.quantity.toBigDecimal().times(orderDetails.contractSize)

                    // Margin is entryRate × quantity ÷ leverage, rounded half-up to 2 decimals,
                    // then divided by the symbol's contract size. A zero contract size gives zero
                    // margin rather than dividing by zero.
                    val margin = if (symbol.contractSize == BigDecimal.ZERO) BigDecimal.ZERO
                    else (((orderDetails.entryRate * orderDetails.quantity.toBigDecimal())
                        .divide(symbol.levarage, 2, BigDecimal.ROUND_HALF_UP)) / symbol.contractSize)
                    orderDetails.margin = margin
                    orderDetails
                }
            viewModelScope.launch {
                _orderDetails.pull(resultSymbol)
            }
        }
    }

    /**
     * This uses an exact name match, unlike the containment match used for live prices.
     */
    fun getSymbol(symbol: String) {
        handle {
            execute {
                tradingRepository.getTerminalSymbols().map(terminalSymbolMapper::transform)
                    .map { symbolList ->
                        symbolList.find { it.symbol == symbol } ?: Symbol.EMPTY_SYMBOL
                    }
            }.pull(selectedSymbolLiveEvent)
        }
    }
}
