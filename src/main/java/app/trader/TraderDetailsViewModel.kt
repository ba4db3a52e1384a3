package app.trader

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.TraderEnricher
import app.data.repository.TradingRepository
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.presentation.entity.Trader
import com.landarix.nagapay.presentation.entity.mapper.TraderMapper
import naga.api.Resource

/**
 * A trader's page: the trader with the copy settings saved for them ([traderDetails]), and
 * starting/changing ([autocopyStartState]) or stopping ([autocopyStopState]) the copying.
 */
class TraderDetailsViewModel(
    private val tradingRepository: TradingRepository,
    private val traderMapper: TraderMapper
) : BaseViewModel() {

    private val args by NavArgsLazy(TraderDetailsArgs::class, ArgumentsProvider(this))

    val traderDetails = MutableLiveData<Resource<Trader>>()
    val autocopyStartState = SingleLiveEvent<Resource<Unit>>()
    val autocopyStopState = SingleLiveEvent<Resource<Unit>>()

    override fun initialize() {
        loadTrader()
    }

    /** The trader's profile with the advisor figures (minimum amount, followers, saved copy values). */
    fun loadTrader() = execute(traderDetails) {
        TraderEnricher(tradingRepository, args.traderId)().map(traderMapper::transform)
    }

    /** Copies the trader with a fixed [amount] or a [percent] ratio (the screen sends one of them). */
    fun submitAutocopy(amount: String? = null, percent: String? = null) = execute(autocopyStartState) {
        tradingRepository.cloudDataSource.addAutocopy(args.traderId, amount.orEmpty(), percent.orEmpty())
    }

    fun stopAutocopy() = execute(autocopyStopState) {
        tradingRepository.cloudDataSource.stopAutocopy(args.traderId)
    }
}
