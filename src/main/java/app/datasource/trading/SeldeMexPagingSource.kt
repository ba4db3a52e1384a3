/*
 * Loads order history page by page for the Paging library: each load requests one page by number
 * and size, returns a successful body's data as a forward-only page, and turns a failed response
 * or a network or HTTP exception into an error result.
 */
package app.datasource.trading

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.ApiService
import com.landarix.nagapay.data.entity.OrderHistoryEntity
import com.landarix.nagapay.data.net.RetrofitException
import java.io.IOException
import retrofit2.HttpException
import util.ArrayUtils

class SeldeMexPagingSource constructor(
    private val service: ApiService,
    private val accountId: String?,
    private val filter: String?,
    private val pageSize: Int
) : PagingSource<Int, OrderHistoryEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistoryEntity> {
        // No key on the first load or on a refresh means page 0.
        val pageNumber = params.key ?: 0
        try {
            val response = service.getOrderHistory(
                pageNumber = pageNumber, pageSize = pageSize,
                dateFrom = accountId,
                dateTo = filter,
                type = "R"
            )
            if (response.isSuccessful) {
                val data = response.body()!!.data
                // A page shorter than pageSize ends paging: with pageSize 20, a full page 3 gives
                // nextKey 4, while 12 items give null.
                return LoadResult.Page(
                    data = data,
                    prevKey = null, // Only paging forward.
                    nextKey = if (data.size < pageSize) null else pageNumber + 1
                )
            } else {
                return LoadResult.Error(ArrayUtils.parseError(response))
            }
        } catch (e: IOException) {
            return LoadResult.Error(RetrofitException.NetworkRetrofitException(e))
        } catch (e: HttpException) {
            return LoadResult.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * Returning null makes every refresh restart from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, OrderHistoryEntity>): Int? {
        return null
    }

}
