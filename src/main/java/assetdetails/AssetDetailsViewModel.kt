/*
 * Holds the asset-details screen's state and loads price history for the chosen period. Navigation
 * arguments supply the symbol, and the repositories and MQTT manager are shared with the extension
 * functions in the neighbouring files. loadSymbolHistory turns a period into a start time and
 * hands the request to executeFlow, which publishes the outcome into history. symbolData is filled
 * by the MQTT collector.
 */
package assetdetails

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import com.landarix.nagapay.data.entity.request.CryptoHistoryRequest
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.entity.SymbolHistoryPeriod
import com.landarix.nagapay.presentation.entity.SymbolStatistics
import com.landarix.nagapay.presentation.entity.mapper.SymbolStatisticsMapper
import app.mqtt.MqttManager
import app.data.repository.CryptoRepository
import app.data.repository.TradingRepository
import naga.api.Resource
import app.kyc.SingleLiveEvent
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

class AssetDetailsViewModel(
		val tradingRepository: TradingRepository,
		val mqttManager: MqttManager,
		val symbolStatisticsMapper: SymbolStatisticsMapper,
		val cryptoRepository: CryptoRepository
) : BaseViewModel() {

	/**
	 * Resolved on first access rather than at construction, through the provider built from this
	 * view model.
	 */
	val args by NavArgsLazy(AssetDetailsFragmentArgs::class, ArgumentsProvider(this))

	val statistics = MutableLiveData<Resource<SymbolStatistics>>()
	val history = SingleLiveEvent<Resource<ArrayList<Pair<Long, BigDecimal>>>>()
	val favoriteState = SingleLiveEvent<Resource<Unit>>()
	val symbolData = MutableLiveData<SymbolData>()

	fun loadSymbolHistory(period: SymbolHistoryPeriod) {
		executeFlow(history) {
			// Start of the requested history range
			val calendar = Calendar.getInstance().apply {
				// Each branch moves the current time back, for example DAY gives the same clock
				// time one day earlier. MAX instead jumps to epoch zero, so its request starts at
				// "0".
				when (period) {
					SymbolHistoryPeriod.REALTIME -> add(Calendar.MINUTE, -10)
					SymbolHistoryPeriod.DAY -> add(Calendar.DAY_OF_MONTH, -1)
					SymbolHistoryPeriod.WEEK -> add(Calendar.WEEK_OF_YEAR, -1)
					SymbolHistoryPeriod.MONTH_1 -> add(Calendar.MONTH, -1)
					SymbolHistoryPeriod.YEAR -> add(Calendar.YEAR, -1)
					SymbolHistoryPeriod.MAX -> time = Date(0)
				}
			}
			// Timestamps are sent in seconds
			val request = CryptoHistoryRequest(
					args.symbol.symbol,
					period.resolution,
					(calendar.timeInMillis / 1000).toString(),
					(Date().time / 1000).toString())

			// The end boundary was fixed when the request was built, so both ends of the range
			// belong to this one call.
			cryptoRepository.cloudDataSource.getCryptoHistory(request)
		}
	}
}
