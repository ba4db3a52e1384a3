/*
 * Exposes a mutable live crypto balance and the secure session store to observers, on top of
 * BaseViewModel.
 */
package crypto

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.CryptoRepository
import app.security.SecureSessionStore
import com.landarix.nagapay.presentation.entity.mapper.CryptoBalanceMapper
import com.landarix.nagapay.presentation.entity.CryptoBalance

class CryptoViewModel constructor(
        val preferenceManager: SecureSessionStore,
        cryptoRepository: CryptoRepository,
        cryptoBalanceMapper: CryptoBalanceMapper
) : BaseViewModel() {
    /**
     * Holds no value until something sets a balance.
     */
    val balances = MutableLiveData<CryptoBalance>()

}
