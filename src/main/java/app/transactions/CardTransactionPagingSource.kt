/*
 * Pages one card's transactions, filtered by currency and status, straight from the API with no
 * merging or sorting. Loads start at page 1 when the key is null, move forward only, and stop once
 * a page comes back empty.
 */
package app.transactions

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.ApiService
import app.extensions.toError
import com.landarix.nagapay.data.entity.CardTransactionEntity
import com.landarix.nagapay.data.net.RetrofitException
import java.io.IOException
import retrofit2.HttpException

class CardTransactionPagingSource(
    private val service: ApiService,
    private val cardId: Long,
    private val currency: String?,
    private val status: String?
) : PagingSource<Int, CardTransactionEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CardTransactionEntity> {

        return try {
            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1
            val response = service.getCardTransactions(cardId, currency, status, nextPage)
            return if (response.isSuccessful) {
                // A successful response with a null body throws here, and that exception is not
                // caught below.
                val items = response.body()!!.data

                // A page of 3 items loaded with key 2 gives nextKey 3; an empty page gives nextKey
                // null and ends paging.
                LoadResult.Page(
                    data = items.items,
                    prevKey = null, // Only paging forward.
                    nextKey = if(items.items.isEmpty()) null else nextPage + 1
                )
            } else {
                LoadResult.Error(response.toError())
            }
        } catch (e: IOException) {
            // Network failures and HTTP exceptions are wrapped in the matching RetrofitException
            // type.
            LoadResult.Error(RetrofitException.NetworkRetrofitException(e))
        } catch (e: HttpException) {
            LoadResult.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CardTransactionEntity>): Int? {
        // Refreshing always starts again from the first page.
        return null
    }
}
