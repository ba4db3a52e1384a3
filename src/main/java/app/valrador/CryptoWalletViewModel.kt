/*
 * Holds one crypto wallet for its screen and loads its price history. initialize takes the wallet
 * from the navigation arguments. loadCryptoHistory turns a period into a time window and posts the
 * repository result to historyState. getWallet, declared as an extension, reloads the wallet into
 * walletState and replaces cryptoWallet with the fresh entry that has the same terminal id.
 */
package app.valrador

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.CryptoRepository
import app.kyc.ChartSettings
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.entity.request.CryptoHistoryRequest
import com.landarix.nagapay.presentation.entity.CryptoHistoryPeriod
import com.landarix.nagapay.presentation.entity.CryptoWallet
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import naga.api.Resource
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

class CryptoWalletViewModel(
    val cryptoRepository: CryptoRepository,
    val cryptoWalletMapper: CryptoWalletMapper
) : BaseViewModel() {

    /**
     * The arguments are read lazily, on first access, from the arguments this view model is given.
     */
    private val navArgs by NavArgsLazy(CryptoWalletFragmentArgs::class, ArgumentsProvider(this))

    /**
     * It is not set until initialize runs, so initialize must come before loadCryptoHistory or
     * getWallet.
     */
    lateinit var cryptoWallet: CryptoWallet

    /**
     * walletState keeps its last value for new observers. historyState is a SingleLiveEvent, so
     * each result is one event.
     */
    val walletState = MutableLiveData<Resource<CryptoWallet>>()
    val historyState = SingleLiveEvent<Resource<ArrayList<Pair<Long, BigDecimal>>>>()

    override fun initialize() {
        cryptoWallet = navArgs.cryptoWallet
    }

    /** The period of the last history request, which the next historyState result belongs to. */
    var historyPeriod = CryptoHistoryPeriod.WEEK

    /**
     * The window runs from now minus the period to now, in epoch seconds. For example, MONTH_3
     * moves the calendar back three months, so "from" is that time divided by 1000 and "to" is the
     * current time divided by 1000.
     */
    fun loadCryptoHistory(period: CryptoHistoryPeriod) {
        historyPeriod = period
        execute(historyState) {
            val calender = Calendar.getInstance()
            when (period) {
                CryptoHistoryPeriod.DAY -> calender.add(Calendar.DAY_OF_MONTH, -1)
                CryptoHistoryPeriod.WEEK -> calender.add(Calendar.WEEK_OF_YEAR, -1)
                CryptoHistoryPeriod.MONTH_1 -> calender.add(Calendar.MONTH, -1)
                CryptoHistoryPeriod.MONTH_3 -> calender.add(Calendar.MONTH, -3)
                CryptoHistoryPeriod.MONTH_6 -> calender.add(Calendar.MONTH, -6)
                CryptoHistoryPeriod.YEAR -> calender.add(Calendar.YEAR, -1)
            }
            // Arguments: symbol, resolution, from, to (epoch seconds), count
            val request = CryptoHistoryRequest(
                cryptoWallet.currency.code + "USD",
                period.resolution,
                (calender.timeInMillis / 1000).toString(),
                (Date().time / 1000).toString(),
                ChartSettings.maxCount.toString()
            )
            // The value of this last expression is what execute posts to historyState.
            cryptoRepository.cloudDataSource.getCryptoHistory(request)
        }
    }
}
