/*
 * Pages a card's transactions from the API and mixes pending authorizations into them. A first
 * load (null key) fetches the pending authorizations into an instance list and marks them pending.
 * Each page then takes the pending entries dated after the page's first item, removes them from
 * that list, and sorts the merged page newest first. The list is shared across loads, so pages of
 * one source must load in order after the refresh.
 */
package app.transactions

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.ApiService
import app.extensions.parseUtcDate
import app.extensions.toError
import com.landarix.nagapay.data.entity.CardTransactionEntity
import com.landarix.nagapay.data.net.RetrofitException
import java.io.IOException
import retrofit2.HttpException

class AllTransactionsPagingSource(
    private val service: ApiService,
    private val cardId: String?,
    private val statusFilter: String?
) : PagingSource<Int, CardTransactionEntity>() {

    /**
     * Pending authorizations not yet placed on a page; refilled only when the key is null.
     */
    private val transactions = ArrayList<CardTransactionEntity>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CardTransactionEntity> {

        return try {
            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1

            if(params.key == null){

                val respAuth = service.getPendingAuthorizations()
                if(respAuth.isSuccessful){
                    transactions.clear()
                    // A null body throws here, and only IOException and HttpException are turned
                    // into errors below.
                    transactions.addAll(respAuth.body()!!.data.items)
                    transactions.forEach { trx -> trx.isPending = true }
                } else
                    return LoadResult.Error(respAuth.toError())
            }

            val response = service.getPlaidTransactions(cardId, statusFilter, nextPage)
            return if (response.isSuccessful) {
                val items = response.body()!!.data

                if(items.items.isNotEmpty()){
                    val firsItemDate = parseUtcDate(items.items.first().date, "yyyy-MM-dd'T'HH:mm:ss")
                    // Picks pending entries strictly later than the page's first item: if that
                    // item is at noon, a pending one at 1 pm joins this page and one at 11 am
                    // waits for a later page.
                    val transactionToAdd = transactions.filter { trx -> firsItemDate.before(parseUtcDate(trx.date, "yyyy-MM-dd'T'HH:mm:ss")) }

                    items.items.addAll(transactionToAdd)
                    // Removing them keeps the same pending entry from appearing on two pages.
                    transactions.removeAll(transactionToAdd)



                }

                if(items.items.size > 1) {
                    // Merged pages are not in date order until sorted here; lists of 0 or 1 items
                    // skip the sort.
                    items.items.sortWith(DateDescComparator())
                }

                LoadResult.Page(
                    data = items.items,
                    prevKey = null, // Only paging forward.
                    nextKey = if(items.items.isEmpty()) null else nextPage + 1
                )
            } else {
                LoadResult.Error(response.toError())
            }
        } catch (e: IOException) {
            // Network failures and HTTP exceptions become error results instead of escaping the
            // pager.
            LoadResult.Error(RetrofitException.NetworkRetrofitException(e))
        } catch (e: HttpException) {
            LoadResult.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CardTransactionEntity>): Int? {
        // Refreshing always starts again from the first page.
        return null
    }

    class DateDescComparator : Comparator<CardTransactionEntity> {

        override fun compare(trx1: CardTransactionEntity, trx2: CardTransactionEntity): Int {
            val date1 = parseUtcDate(trx1.date, "yyyy-MM-dd'T'HH:mm:ss")
            val date2 = parseUtcDate(trx2.date, "yyyy-MM-dd'T'HH:mm:ss")
            // Arguments are swapped so a later date sorts first.
            return compareValues(date2, date1)
        }
    }
}
