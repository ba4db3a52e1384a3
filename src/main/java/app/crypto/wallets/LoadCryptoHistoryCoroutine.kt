/*
 * Fetches a one-week price history against USD for each currency that supports history, then
 * merges the results into the view model on the main thread. Requests run one after another on the
 * IO dispatcher and their results are kept in request order. The merge step is launched in the
 * caller's scope, so this function returns before the merge runs. The merge writes each successful
 * series into historyByCurrency and then, if wallets already holds a success, republishes the list
 * with the history attached.
 */
package app.crypto.wallets

import android.text.format.DateUtils
import app.data.repository.ListUtils
import app.extensions.getSuccessData
import app.extensions.isLiveDataSuccess
import app.extensions.isSuccess
import app.extensions.requireSuccessData
import app.kyc.HistoryDefaults
import com.landarix.nagapay.data.entity.request.CryptoHistoryRequest
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.CryptoHistoryPeriod
import com.landarix.nagapay.presentation.entity.CryptoWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import naga.api.Resource
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

suspend fun GarreRixViewModel.loadCryptoHistory(scope: CoroutineScope) {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.WEEK_OF_YEAR, -1)
    // Epoch seconds of the moment one week back, as a decimal string; for example, 1700000000123
    // ms becomes "1700000000".
    val start = (calendar.timeInMillis / DateUtils.SECOND_IN_MILLIS).toString()
    // Read after the calendar, so the window ends at the current time and spans about one week.
    val end = (System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS).toString()

    val results = ArrayList<Resource<ArrayList<Pair<Long, BigDecimal>>>>()
    for (currency in CryptoCurrency.currenciesWithHistory()) {
        // Each call is awaited before the next starts, so results[i] belongs to the i-th element
        // of currenciesWithHistory().
        val result = withContext(Dispatchers.IO) {
            cryptoRepository.cloudDataSource.getCryptoHistory(
                CryptoHistoryRequest(
                    "${currency}USD",
                    CryptoHistoryPeriod.MONTH_1.resolution,
                    start,
                    end,
                    HistoryDefaults.historyRequestParam.toString()
                )
            )
        }
        results.add(result)
    }

    // State is mutated only here, on Main, so LiveData.value and the HashMap are touched from a
    // single thread.
    scope.launch(Dispatchers.Main) {
        results.forEachIndexed { i, result ->
            when {
                // Failed results are skipped, which leaves any earlier history for that currency
                // in place.
                result.isSuccess -> {
                    // Relies on currenciesWithHistory() returning the same elements in the same
                    // order as during the fetch loop.
                    val code = CryptoCurrency.currenciesWithHistory()[i]
                    historyByCurrency[CryptoCurrency.fromCode(code)] = result.getSuccessData()
                }
            }
        }
        when {
            // When the wallets are still loading or have failed, the history stays only in the map
            // and is not applied here.
            wallets.isLiveDataSuccess -> {
                // Wallets with a matching series are replaced by copies carrying historyList,
                // other wallets pass through unchanged, and the new list is emitted as a fresh
                // Success.
                wallets.value = (if (wallets.isLiveDataSuccess) wallets.requireSuccessData() else ArrayList<CryptoWallet>())
                    .map { wallet -> historyByCurrency[wallet.currency]?.let { wallet.copy(historyList = it) } ?: wallet }
                    .let { ArrayList(it) }
                    .let { Resource.Success(it) }
            }
        }
    }
}
