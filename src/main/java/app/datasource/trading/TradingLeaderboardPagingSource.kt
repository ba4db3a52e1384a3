/*
 * Fetches leaderboard entries for a timeframe page by page for the Paging library. It wraps the
 * timeframe, page number and size in a request object and reads the allUsers list from a
 * successful body. A failed response or a network or HTTP exception becomes an error result.
 */
package app.datasource.trading

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.ApiService
import com.landarix.nagapay.data.entity.LeaderboardEntity
import com.landarix.nagapay.data.entity.request.TradingLeaderboardRequest
import com.landarix.nagapay.data.net.RetrofitException
import java.io.IOException
import retrofit2.HttpException
import util.ArrayUtils

class TradingLeaderboardPagingSource constructor(
    private val service: ApiService,
    private val timeframe: String,
    private val pageSize: Int
) : PagingSource<Int, LeaderboardEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeaderboardEntity> {
        // A missing key, as on the first load or a refresh, starts at page 0.
        val pageNumber = params.key ?: 0
        try {
            val response = service.getLeaderboardData(
                TradingLeaderboardRequest(
                    timeframe = timeframe,
                    pageNumber = pageNumber,
                    pageSize = pageSize
                )
            )
            if (response.isSuccessful) {
                val data = response.body()!!.data.allUsers
                // With pageSize 50, a page of 50 users gives a nextKey one above pageNumber, while
                // 30 users give null and end paging.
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
     * Null makes refreshes reload from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, LeaderboardEntity>): Int? {
        return null
    }

}
