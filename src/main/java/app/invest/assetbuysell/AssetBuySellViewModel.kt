/*
 * Holds the state for buying or selling one symbol taken from the navigation arguments, together
 * with the trading account passed the same way. loadSymbolDetails fetches details for a single
 * operation type, maps them into SymbolDetails and sends the result into the LiveData for that
 * side. createOrder sends an order for the argument symbol through the repository's cloud data
 * source. Both methods hand their block and a target state holder to executeFlow from the base
 * class.
 */
package app.invest.assetbuysell

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.entity.request.CreateOrderRequest
import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolDetails
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.SymbolDetailsMapper
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import naga.api.Resource
import java.math.BigDecimal

class AssetBuySellViewModel(
    val tradingRepository: TradingRepository,
    private val symbolDetailsMapper: SymbolDetailsMapper,
    val terminalSymbolMapper: TerminalSymbolMapper,
    val tradingAccountMapper: TradingAccountMapper
) : BaseViewModel() {

    val args by navArgs<AssetBuySellFragmentArgs>()

    /**
     * Buy and sell details are kept in separate holders, so loading one side never overwrites the
     * other side's result.
     */
    val buySymbolDetails = MutableLiveData<Resource<SymbolDetails>>()
    val sellSymbolDetails = MutableLiveData<Resource<SymbolDetails>>()
    val symbolState = SingleLiveEvent<Resource<Symbol>>()
    val orderState = SingleLiveEvent<Resource<Unit>>()

    val tradingAccountState = MutableLiveData<Resource<TradingAccount>>()

    /**
     * Read once from the arguments on first access; loadTradingAccount later writes a new balance
     * into this same object.
     */
    val tradingAccount by lazy {
        args.account
    }

    fun createOrder(lots: BigDecimal, price: BigDecimal, type: AssetOperationType) {
        executeFlow(orderState) {
            // Lots and price are sent as plain strings; toPlainString avoids exponent form, so a
            // value like 1E+3 is sent as 1000.
            tradingRepository.cloudDataSource.createOrder(
                CreateOrderRequest(
                    args.symbol.symbol,
                    lots.toPlainString(),
                    type.code,
                    price.toPlainString()
                )
            )
        }
    }

    fun loadSymbolDetails(operationType: AssetOperationType) {
        val state = when (operationType) {
            AssetOperationType.BUY -> buySymbolDetails
            AssetOperationType.SELL -> sellSymbolDetails
        }

        executeFlow(state) {
            // Loading and Error are rebuilt rather than passed on because the Success payload
            // changes type, from the repository's data to SymbolDetails.
            when (val resource = tradingRepository.getSymbolDetails(args.symbol.symbol, operationType.code)) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(resource.error)
                is Resource.Success -> Resource.Success(symbolDetailsMapper.transform(resource.data))
            }
        }
    }
}
