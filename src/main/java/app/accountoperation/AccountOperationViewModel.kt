package app.accountoperation

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import com.landarix.nagapay.data.entity.request.CreateTradingAccountRequest
import com.landarix.nagapay.data.entity.request.UpdateTradingAccountNameRequest
import com.landarix.nagapay.presentation.entity.TradingServer
import naga.api.Resource

/**
 * Creating a trading account ([saveTradingAccountFirstResult]) or renaming one
 * ([saveTradingAccountSecondResult]) through the trading backend.
 */
class AccountOperationViewModel(
    private val tradingRepository: TradingRepository
) : BaseViewModel() {

    val saveTradingAccountFirstResult = MutableLiveData<Resource<Unit>>()
    val saveTradingAccountSecondResult = MutableLiveData<Resource<Unit>>()

    /**
     * Opens a new account on [serverIndex] in [currency] named [customName]; a demo account when
     * [isDemo]. The backend picks leverage and password itself, so those are not sent.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getAccountDetails(
        serverIndex: TradingServer,
        isDemo: Boolean,
        currency: String,
        leverage: Int,
        password: String,
        customName: String
    ) {
        execute(saveTradingAccountFirstResult) {
            tradingRepository.cloudDataSource.createTradingAccount(
                CreateTradingAccountRequest(
                    serverType = serverIndex.code,
                    name = customName,
                    currency = currency,
                    isLive = !isDemo
                )
            )
        }
    }

    fun updateAccount(terminalId: String, customName: String) {
        execute(saveTradingAccountSecondResult) {
            tradingRepository.cloudDataSource.updateTradingAccountName(
                UpdateTradingAccountNameRequest(terminalId = terminalId, name = customName)
            )
        }
    }
}
