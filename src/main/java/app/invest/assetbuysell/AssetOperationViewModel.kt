/*
 * Holds the state for the asset operation screen: LiveData for account margin and symbol data, and
 * one-shot events for the top-up popup check and autologin. Each method hands a repository call to
 * executeFlow together with its event holder. marginDataState is filled by the
 * collectMarginMqttEvent extension, which is why mqttManager is public.
 */
package app.invest.assetbuysell

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.data.repository.AuthRepository
import app.data.repository.checkTradingDepositPopupStatus
import app.kyc.SingleLiveEvent
import app.mqtt.MqttManager
import app.security.SecureSessionStore
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.TradingAccountMarginData
import naga.api.Resource

class AssetOperationViewModel(
    val mqttManager: MqttManager,
    private val authRepository: AuthRepository,
    private val tradingRepository: TradingRepository,
    private val preferenceManager: SecureSessionStore
) : BaseViewModel() {

    val marginDataState = MutableLiveData<TradingAccountMarginData>()
    val symbolDataState = MutableLiveData<SymbolData>()
    val topupPopupState = SingleLiveEvent<Resource<Boolean>>()
    val autologinState = SingleLiveEvent<Resource<String>>()

    /** Top up: true when the deposit explanation was already shown, false the first time (it is then marked shown). */
    fun checkTopupPopupStatus() {
        executeFlow(topupPopupState) {
            authRepository.checkTradingDepositPopupStatus()
        }
    }

    fun autologin() {
        executeFlow(autologinState) {
            tradingRepository.autologin()
        }
    }
}
