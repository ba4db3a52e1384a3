/*
 * Fetches a terminal's crypto transactions, optionally for a date range, maps them to
 * CryptoTransaction, stamps each with eurRate and sorts them newest first. The resulting Resource
 * is handed to transactionsLiveData through executeFlow.
 */
package crypto.transactions

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.repository.CryptoRepository
import app.extensions.formatLocalDate
import com.landarix.nagapay.presentation.entity.CryptoTransaction
import com.landarix.nagapay.presentation.entity.mapper.CryptoTransactionMapper
import java.math.BigDecimal
import java.time.LocalDate
import naga.api.Resource

class CryptoTransactionsViewModel(
    private val cryptoRepository: CryptoRepository,
    private val transactionMapper: CryptoTransactionMapper
) : BaseViewModel() {
    /**
     * Must be set before the reload and date range actions read it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var terminalId: String
    /**
     * Starts at -1, a non-positive rate that keeps the adapter's EUR row hidden; it is copied into
     * each item only when a load succeeds, so later changes leave loaded items untouched.
     */
    var eurRate: BigDecimal = (-1).toBigDecimal()
    val transactionsLiveData = MutableLiveData<Resource<ArrayList<CryptoTransaction>>>()

    fun loadTransactions(
        terminalId: String,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null
    ) {
        executeFlow(transactionsLiveData) {
            when (val result = cryptoRepository.cloudDataSource.getCryptoTransactions(
                terminalId,
                startDate?.formatLocalDate(),
                endDate?.formatLocalDate()
            )) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(result.error)
                is Resource.Success -> {
                    val transactions = transactionMapper.transform(result.data)
                    transactions.forEach { transaction -> transaction.rateEur = eurRate }
                    // Lists of zero or one item are already in order.
                    if (transactions.size > 1) {
                        transactions.sortWith(DateDescendingComparator())
                    }

                    Resource.Success(transactions)
                }
            }
        }
    }

    private class DateDescendingComparator : Comparator<CryptoTransaction> {
        override fun compare(first: CryptoTransaction, second: CryptoTransaction): Int {
            // The arguments are swapped to sort descending: for times 100 and 200, compare(100,
            // 200) is positive, so 200 comes first.
            return compareValues(second.date.time, first.date.time)
        }
    }
}
