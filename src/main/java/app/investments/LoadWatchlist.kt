/*
 * Fetches the grouped favourite symbols from the repository and turns them into a map from symbol
 * type name to mapped Symbol lists. Loading and Error are re-wrapped into the new result type.
 */
package app.investments

import naga.api.Resource
import com.landarix.nagapay.presentation.entity.Symbol

class LoadWatchlist(
    val viewModel: InvestmentsViewModel,
) {
    suspend operator fun invoke(): Resource<HashMap<String, ArrayList<Symbol>>> = when (val apiResult = viewModel.tradingRepository.getGroupedFavoriteSymbols()) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(apiResult.error)
        is Resource.Success -> {
            val item = hashMapOf<String, ArrayList<Symbol>>()
            // Every symbol in each group goes through symbolMapper, so group order inside a list
            // is kept.
            for (data in apiResult.data) {
                val symbolArray = arrayListOf<Symbol>()
                for (symbol in data.grouped) {
                    symbolArray.add(viewModel.symbolMapper.transform(symbol))
                }
                // If two groups share a symbolTypeName, the later group's list replaces the
                // earlier one.
                item[data.symbolTypeName] = symbolArray
            }
            Resource.Success(item)
        }
    }
}
