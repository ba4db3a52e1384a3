/*
 * Backs the main screen. With the MQTT feature flag on, construction disconnects the MQTT client
 * and forwards any pending open-banking deep link. It then starts a background coroutine that
 * fetches countries and collects payment-secure confirmation updates, mapping each one into
 * paymentSecureResult. The coroutine runs in viewModelScope, so collection ends when the view
 * model is cleared. With the flag off, none of this runs.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.auth.AuthSession
import app.base.BaseViewModel
import app.config.FeatureFlags
import app.data.repository.AuthRepository
import app.kyc.SingleLiveEvent
import app.mqtt.MqttClient
import app.security.SecureSessionStore
import app.user.UserManager
import com.landarix.nagapay.data.entity.OpenBankingDeeplinkEntity
import com.landarix.nagapay.data.entity.PaymentSecureMqttEventEntity
import com.landarix.nagapay.presentation.entity.ContisStatus
import com.landarix.nagapay.presentation.entity.MqttEvent
import com.landarix.nagapay.presentation.entity.PaymentSecure
import com.landarix.nagapay.presentation.entity.mapper.PaymentSecureMapper
import deeplink.DeeplinkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainViewModel(
    private val authRepository: AuthRepository,
    val preferenceManager: SecureSessionStore,
    val tokenManager: AuthSession,
    private val mqttManager: MqttClient,
    private val deeplinkManager: DeeplinkHandler,
    private val paymentSecureMapper: PaymentSecureMapper,
    val userManager: UserManager,
): BaseViewModel() {

    val errorEvent = SingleLiveEvent<Unit>()
    val successEvent = SingleLiveEvent<Unit>()
    val loadDataEvent = SingleLiveEvent<Unit>()
    val logoutEvent = SingleLiveEvent<Unit>()

    val paymentSecureResult = SingleLiveEvent<PaymentSecure>()
    val openBankingDeeplinkResult = SingleLiveEvent<OpenBankingDeeplinkEntity>()
    val refreshEvent = SingleLiveEvent<Unit>()

    init {
        if (FeatureFlags.mqttEnabled) {
            mqttManager.disconnect()
            if (deeplinkManager.hasDeeplink()) {
                val entity = deeplinkManager.toEntity()
                // Only an open-banking deep link is forwarded; any other entity type from the
                // handler is dropped here.
                if(entity is OpenBankingDeeplinkEntity)openBankingDeeplinkResult.value = entity
            }
            viewModelScope.launch(Dispatchers.Default) {
                // The result is discarded, and this call runs before the subscription below
                // starts.
                authRepository.getCountries()

                mqttManager
                    .observe<PaymentSecureMqttEventEntity>(MqttEvent.PAYMENT_SECURE_CONFIRMATION_UPDATE)
                    .collectLatest { result ->
                        // Collected off the main thread, so the value is posted
                        paymentSecureResult.postValue(paymentSecureMapper.transform(result))
                    }
            }
        }
    }

    /**
     * True only when the stored user's contis status is ACTIVE; any other status gives false.
     */
    fun isContisActive(): Boolean{
        return userManager.getUser().contisData.status == ContisStatus.ACTIVE
    }
}
