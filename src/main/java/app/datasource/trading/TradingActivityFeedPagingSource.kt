/*
 * Pages the autocopy activity log forward for the Paging library, passing onlyMine, page number
 * and page size to the service and returning each successful body's data as a page, or an error
 * result for a failed response, an IOException or an HttpException.
 */
package app.datasource.trading

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.ApiService
import com.landarix.nagapay.data.entity.ActivityFeedEntity
import com.landarix.nagapay.data.net.RetrofitException
import java.io.IOException
import retrofit2.HttpException
import util.ArrayUtils

class TradingActivityFeedPagingSource constructor(
    private val service: ApiService,
    private val onlyMine: Boolean,
    private val pageSize: Int
) : PagingSource<Int, ActivityFeedEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ActivityFeedEntity> {
        val pageNumber = params.key ?: 0
        try {
            val response = service.getAutocopyLog(onlyMine, pageNumber, pageSize)
            if (response.isSuccessful) {
                val data = response.body()!!.data
                // Paging stops at the first page shorter than pageSize; a full final page triggers
                // one more load, which returns fewer items and ends the list.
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
     * Null sends refreshes back to page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ActivityFeedEntity>): Int? {
        return null
    }

}
