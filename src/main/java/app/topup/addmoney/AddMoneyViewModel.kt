/*
 * Prepares a top-up of the navigation argument account from a trading account or card. For trading
 * targets, initialize loads the primary cards, keeps the first as `card`, and requests an exchange
 * rate when isCurrencyMismatch reports a difference; selectTradingAccount repeats that check.
 * tradingAccount, card and exchangeRateId are mutable state that the rate lookup reads and writes.
 */
package app.topup.addmoney

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import naga.api.Resource
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import app.data.repository.TradingRepository
import app.kyc.SingleLiveEvent
import app.nav.args2.TopUpGraphArgs
import app.state.StateFlags
import app.user.UserManager
import com.landarix.nagapay.data.entity.WithdrawalLimitsEntity
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TopUpViaCard
import com.landarix.nagapay.presentation.entity.TopUpViaPayAccount
import com.landarix.nagapay.presentation.entity.TopUpViaTradingAccount
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import kotlinx.coroutines.flow.onEach
import java.math.BigDecimal

class AddMoneyViewModel(
    val tradingRepository: TradingRepository,
    private val userManager: UserManager,
    val cardRepository: CardRepository,
    private val payRepository: CloudSourceHolder,
    val cardMapper: CardMapper
) : BaseViewModel() {
    var tradingAccount: TradingAccount? = null
    var card: Card? = null

    /**
     * Read lazily from the view model's arguments; `account` is the top-up target whose type and
     * currency drive card loading and rate requests.
     */
    val args by NavArgsLazy(TopUpGraphArgs::class, ArgumentsProvider(this))

    val payAccountResult = SingleLiveEvent<Resource<TopUpViaPayAccount>>()
    val tradingAccountResult = SingleLiveEvent<Resource<TopUpViaTradingAccount>>()
    val cardResult = SingleLiveEvent<Resource<TopUpViaCard>>()
    val withdrawalLimitsResult = SingleLiveEvent<Resource<WithdrawalLimitsEntity>>()
    val cards = MutableLiveData<Resource<ArrayList<Card>>>()
    val exchangeRate = SingleLiveEvent<Resource<BigDecimal>>()
    /**
     * Set only when a rate lookup succeeds; a failed lookup leaves the previous id in place.
     */
    var exchangeRateId: String = ""

    override fun initialize() {
        // Non-trading targets skip card loading here, so `card` is not filled by this path.
        if (args.account.isTrading) {
            executeFlow(cards) {
                loadCardsCoroutine()
            }
        }
    }

    private fun loadCardsCoroutine() =
        CardListFlow(
            flow = cardRepository.getCards(StateFlags.PrimaryOnly()),
            addMoneyViewModel = this
        ).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                }
                is Resource.Error -> {
                }
                is Resource.Success -> {
                    // An empty list sets `card` to null, dropping any earlier card.
                    card = result.data.firstOrNull()

                    if (isCurrencyMismatch()) {
                        loadExchangeRate()
                    }
                }
            }
        }

    fun loadExchangeRate() {
        execute(exchangeRate) {
            val currencyFrom =
                tradingAccount?.currencyCode ?: card?.currencyCode ?: Currency.NONE.code
            val currencyTo = args.account.currencyCode
            val result = payRepository.cloudDataSource.getExchangeRate(currencyFrom, currencyTo)

            // Runs first only to record the rate id; the second when builds the value published to
            // exchangeRate.
            when (result) {
                is Resource.Loading -> {
                }
                is Resource.Error -> {
                }
                is Resource.Success -> exchangeRateId = result.data.id
            }

            when (result) {
                is Resource.Loading -> Resource.Loading()

                is Resource.Error -> Resource.Error(result.exception)

                is Resource.Success -> Resource.Success(BigDecimal(result.data.rate))
            }
        }
    }

    fun isCurrencyMismatch(): Boolean {
        val tradingAccount = tradingAccount
        // Returns false only when both checks pass: the trading account is null or matches the
        // user's contis currency, and the card is null or matches the target account. Example: no
        // trading account, EUR card, EUR target gives false; a USD trading account with a EUR user
        // currency gives true whatever the card.
        if (tradingAccount == null || tradingAccount.currency == userManager.getUser().contisData.currency) {

            val card = card
            if (card == null || card.currency == args.account.currency) {
                return false
            }
        }
        return true
    }

    fun selectTradingAccount(account: TradingAccount?) {
        tradingAccount = account

        // The selected trading account, or the card when none is set, decides whether a new rate is needed.
        if (isCurrencyMismatch()) {
            loadExchangeRate()
        }
    }
}
