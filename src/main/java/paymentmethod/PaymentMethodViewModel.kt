/*
 * Holds state for the payment-method screen: the user's currency, read once at construction, and a
 * LiveData slot for the trading-account result. The repository and mapper are public so the
 * loadTradingMethods extension can reach them.
 */
package paymentmethod

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import app.data.repository.TradingRepository
import naga.api.Resource
import app.user.UserManager

class PaymentMethodViewModel(
    private val userManager: UserManager,
    val tradingRepository: TradingRepository,
    val tradingAccountMapper: TradingAccountMapper
): BaseViewModel() {

    val caltaNex = MutableLiveData<Resource<List<TradingAccount>>>()

    val currency: Currency = userManager.user.contisData.currency
}
