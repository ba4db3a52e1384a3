/*
 * Holds the investments screen's shared state: the current trading account and LiveData for orders
 * and for watchlist symbols grouped by type. LoadWatchlist and SymbolNamesCollector reach the
 * repository and the symbol mapper through it.
 */
package app.investments

import androidx.lifecycle.MutableLiveData
import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import com.landarix.nagapay.presentation.entity.Order
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.FavoriteSymbolMapper
import com.landarix.nagapay.presentation.entity.mapper.OrderMapper

class InvestmentsViewModel(
    val tradingRepository: TradingRepository,
    val orderMapper: OrderMapper,
    val symbolMapper: FavoriteSymbolMapper,
) : BaseViewModel() {

    /**
     * Starts as TradingAccount.EMPTY_ACCOUNT, so reads before an account is assigned never see
     * null.
     */
    var tradingAccount: TradingAccount = TradingAccount.EMPTY_ACCOUNT

    val ordersState = MutableLiveData<Resource<ArrayList<Order>>>()

    /**
     * SymbolNamesCollector reads a Success value here and posts back a copy enriched with chart
     * data.
     */
    val symbolsState = MutableLiveData<Resource<HashMap<String, ArrayList<Symbol>>>>()
}
