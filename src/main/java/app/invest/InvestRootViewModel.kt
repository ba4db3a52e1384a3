/*
 * Loads the user's real trading accounts, picks one as the selected account, and keeps its
 * balance, margin and profit figures current. It does this with a one-off fetch followed by live
 * MQTT streams. The init block calls loadCaltaNex(true). On success that either refreshes the
 * current selection or restores the saved terminal id, falling back to the first account.
 * selectAccount saves the choice, registers MQTT topics, connects and opens a broker session.
 * getDynamicData posts a snapshot and then restarts the margin and profit collectors, and these
 * share selectedAccount and the posted account list, whose balances updateBalance changes in
 * place.
 */
package app.invest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.data.repository.ListUtils
import app.data.repository.TradingRepository
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.kyc.SingleLiveEvent
import app.mqtt.MqttManager
import app.mqtt.MqttSubscription
import app.mqtt.TradingAccountPnlTopic
import com.landarix.nagapay.presentation.entity.MqttEvent
import app.security.SecureSessionStore
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.TradingAccountDynamicData
import com.landarix.nagapay.presentation.entity.TradingAccountMarginData
import com.landarix.nagapay.presentation.entity.TradingAccountPnlData
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountDynamicDataMapper
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.math.BigDecimal
import app.security.investTerminalId
import app.security.investCurrency
import app.security.currency

class InvestRootViewModel(
  val preferenceManager: SecureSessionStore,
  val userManager: UserManager,
  val mqttManager: MqttManager,
  authRepository: AuthRepository,
  val tradingRepository: TradingRepository,
  val tradingAccountMapper: TradingAccountMapper,
  val tradingAccountDynamicDataMapper: TradingAccountDynamicDataMapper
) : BaseViewModel() {
  var selectedIndex = -1
  /**
   * EMPTY_ACCOUNT marks that nothing is selected yet; loadCaltaNex compares against it to decide
   * between refreshing the current account and choosing one.
   */
  var selectedAccount: TradingAccount = TradingAccount.EMPTY_ACCOUNT

  val caltaNexData = MutableLiveData<Resource<ArrayList<TradingAccount>>>()
  val selectedAccountData = MutableLiveData<Resource<TradingAccount>>()
  val accountEvent = SingleLiveEvent<Resource<TradingAccount>>()
  val pnlData = MutableLiveData<TradingAccountPnlData>()
  val marginData = MutableLiveData<TradingAccountMarginData>()
  val successEvent = SingleLiveEvent<Resource<Boolean>>()
  val messageEvent = SingleLiveEvent<Resource<String>>()

  private var marginJob: Job? = null
  private var positionJob: Job? = null

  init {
    loadCaltaNex(true)
  }

  /**
   * Cancels any earlier margin collector before starting a new one, so only one margin stream
   * runs; values that arrive after the selection has moved to another terminal id are dropped.
   */
  private fun collectMarginMqttEvent(tradingAccount: TradingAccount) {
    marginJob?.cancel()
    marginJob = viewModelScope.launch {
      mqttManager.subscribe(
        MqttSubscription(
          brokerServerId = tradingAccount.brokerServerId,
          login = tradingAccount.login
        ),
        TradingAccountMarginData::class.java
      ).collectLatest { marginData ->
        if (selectedAccount.terminalId != tradingAccount.terminalId) return@collectLatest
        // The balance is written into the account objects before margin observers see the new
        // value, so both views carry the same balance.
        updateBalance(tradingAccount, marginData.balance)
        this@InvestRootViewModel.marginData.value = marginData
      }
    }
  }

  /**
   * Replaces any earlier profit collector; unlike the margin stream, every received value is
   * published without checking the current selection.
   */
  private fun collectPositionEvents(tradingAccount: TradingAccount) {
    positionJob?.cancel()
    positionJob = viewModelScope.launch {
      mqttManager.subscribe(
        TradingAccountPnlTopic(
          brokerServerId = tradingAccount.brokerServerId,
          login = tradingAccount.login
        ),
        TradingAccountPnlData::class.java
      ).collectLatest { pnlData ->
        this@InvestRootViewModel.pnlData.value = pnlData
      }
    }
  }

  /**
   * Changes balances on the existing objects rather than posting new lists, so observers of
   * caltaNexData are not notified by this call.
   */
  private fun updateBalance(tradingAccount: TradingAccount, balance: BigDecimal) {
    selectedAccount.balance = balance

    // The list is only touched once the last posted value is a Success; before the first load or
    // after an error, only selectedAccount changes.
    if (caltaNexData.isLiveDataSuccess()) {
      val account = caltaNexData
        .requireSuccessData()
        .firstOrNull { it.terminalId == tradingAccount.terminalId }

      account?.balance = balance
    }
  }

  /** The web top-up: autologin under the name the screen calls. */
  fun requestWebTopUp() = autologin()

  /**
   * executeFlow from BaseViewModel runs the repository call with messageEvent as its target.
   */
  fun autologin() {
    executeFlow(messageEvent) {
      tradingRepository.autologin()
    }
  }

  /**
   * The Success branch converts raw data through tradingAccountDynamicDataMapper; the Error branch
   * keeps only the error.
   */
  fun getDynamicData(tradingAccount: TradingAccount) {
    viewModelScope.launch(Dispatchers.IO) {
      val response = tradingRepository.cloudDataSource.getTradingAccountDynamicData(tradingAccount.terminalId)
      val result: Resource<TradingAccountDynamicData> =
        when (response) {
          is Resource.Loading -> Resource.Loading()
          is Resource.Error -> Resource.Error(response.error)
          is Resource.Success -> Resource.Success(tradingAccountDynamicDataMapper.transform(response.data))
        }

      // Runs on the IO dispatcher, so live data is updated with postValue
      if (result is Resource.Error) {
        // On error the last known margin values are posted again as a new object; if no margin
        // value exists yet, nothing is posted.
        marginData.value?.let {
          marginData.postValue(
            TradingAccountMarginData(
              margin = it.margin,
              freeMargin = it.freeMargin,
              balance = it.balance,
              credit = it.credit,
              equity = it.equity
            )
          )
        }
      } else if (result is Resource.Success) {
        val data = result.data

        // The list entry and selectedAccount get the new balance before the margin snapshot is
        // posted.
        updateBalance(tradingAccount, data.balance)

        marginData.postValue(
          TradingAccountMarginData(
            margin = data.margin,
            freeMargin = data.freeMargin,
            balance = data.balance,
            credit = data.credit,
            equity = data.equity
          )
        )
        // The snapshot gives only floating profit, so the position count is kept from the last
        // profit value, or 0 if none has arrived; for example, a floating profit of 12.5 with 3
        // previous positions posts (12.5, 3).
        pnlData.postValue(TradingAccountPnlData(data.floatingProfit, pnlData.value?.positions ?: 0))
      }

      // Live collection starts after success and error alike; each call replaces the previous pair
      // of collectors.
      if (result !is Resource.Loading) {
        collectMarginMqttEvent(tradingAccount)
        collectPositionEvents(tradingAccount)
      }
    }
  }

  /**
   * initialLoad is true only from init; later calls with false keep the current selection and
   * refresh its dynamic data.
   */
  fun loadCaltaNex(initialLoad: Boolean) {
    viewModelScope.launch(Dispatchers.IO) {
      val response = tradingRepository.getCaltaNex()
      val result: Resource<ArrayList<TradingAccount>> =
        when (response) {
          is Resource.Loading -> Resource.Loading()
          is Resource.Error -> Resource.Error(response.error)
          is Resource.Success -> {
            val newItems = ArrayList<TradingAccount>()

            // Only accounts with isReal are kept; for example, three mapped accounts with one demo
            // account yield a list of two.
            for (tradingAccount in tradingAccountMapper.transform(response.data)) {
              if (tradingAccount.isReal) {
                newItems.add(tradingAccount)
              }
            }

            Resource.Success(ListUtils.copyList(newItems))
          }
        }

      if (result is Resource.Success) {
        val caltaNex = result.data

        // A refresh keeps the existing selection even if that account is missing from the new
        // list. Otherwise, for a saved id T2 and a list [T1, T3], T1 is selected; an empty list
        // selects nothing.
        if (!initialLoad && selectedAccount != TradingAccount.EMPTY_ACCOUNT) {
          getDynamicData(selectedAccount)
        } else if (preferenceManager.investTerminalId.isNotEmpty()) {
          val account = caltaNex.firstOrNull {
            it.terminalId == preferenceManager.investTerminalId
          }

          if (account != null) {
            selectAccount(account)
          } else {
            caltaNex.firstOrNull()?.let {
              selectAccount(it)
            }
          }
        } else {
          caltaNex.firstOrNull()?.let {
            selectAccount(it)
          }
        }
      }

      // Error and Loading results are posted too, after any selection made above has queued its
      // own post.
      caltaNexData.postValue(result)
    }
  }

  /**
   * Does nothing when the account equals the current selection. It neither fetches dynamic data
   * nor starts the collectors; getDynamicData does that.
   */
  fun selectAccount(tradingAccount: TradingAccount) {
    if (selectedAccount != tradingAccount) {
      selectedAccount = tradingAccount
      // This saved terminal id is what loadCaltaNex restores on the next initial load.
      preferenceManager.investTerminalId = tradingAccount.terminalId
      preferenceManager.investCurrency = tradingAccount.currency
      selectedAccountData.postValue(Resource.Success(tradingAccount))
      // Both topics are registered with the manager before connect() is called, and the broker
      // session is requested last, with its result going to accountEvent.
      mqttManager.addListener(
        MqttSubscription(
          brokerServerId = tradingAccount.brokerServerId,
          login = tradingAccount.login
        )
      )
      mqttManager.addListener(
        TradingAccountPnlTopic(
          brokerServerId = tradingAccount.brokerServerId,
          login = tradingAccount.login
        )
      )
      mqttManager.connect()
      executeFlow(accountEvent) {
        createBrokerSession(tradingAccount)
      }
    }
  }
}
