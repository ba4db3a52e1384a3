/*
 * Holds the wallet list as observable state and a per-currency price history map, and as soon as
 * it is built it starts a background coroutine on the Default dispatcher that runs
 * loadCryptoHistory. That function fills historyByCurrency and then republishes wallets with the
 * history attached.
 */
package app.crypto.wallets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.CryptoRepository
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.CryptoWallet
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import naga.api.Resource
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

class GarreRixViewModel(
    val cryptoRepository: CryptoRepository,
    val cryptoWalletMapper: CryptoWalletMapper
) : BaseViewModel() {
    val wallets = MutableLiveData<Resource<ArrayList<CryptoWallet>>>()

    /**
     * Maps each currency to its (Long, BigDecimal) points. In the shown code it is written only
     * from the Main dispatcher inside loadCryptoHistory, and entries are replaced rather than
     * appended.
     */
    val historyByCurrency = HashMap<CryptoCurrency, ArrayList<Pair<Long, BigDecimal>>>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            loadCryptoHistory(this)
        }
    }
}
