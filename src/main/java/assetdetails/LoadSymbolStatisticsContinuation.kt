/*
 * Fetches statistics for the screen's symbol and converts the repository result for presentation.
 * Loading and Error are passed through as new instances, and only a Success payload goes through
 * symbolStatisticsMapper.
 */
package assetdetails

import com.landarix.nagapay.data.entity.SymbolStatisticsEntity
import com.landarix.nagapay.data.entity.request.SymbolStatisticsRequest
import com.landarix.nagapay.presentation.entity.SymbolStatistics
import naga.api.Resource
import app.data.repository.getSymbolStatistics

suspend fun AssetDetailsViewModel.loadSymbolStatistics(): Resource<SymbolStatistics> {
	val request = SymbolStatisticsRequest(
			args.symbol.symbol
	)
	return when (val result = tradingRepository.getSymbolStatistics(request)) {
		is Resource.Loading -> Resource.Loading()
		is Resource.Error -> Resource.Error(result.error)
		is Resource.Success<SymbolStatisticsEntity> -> {
			Resource.Success(symbolStatisticsMapper.transform(result.data))
		}
	}
}
