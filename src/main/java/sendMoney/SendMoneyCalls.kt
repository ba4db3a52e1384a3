package sendMoney

import com.landarix.nagapay.presentation.entity.CryptoWallet
import com.landarix.nagapay.presentation.entity.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import naga.api.Resource
import java.math.BigDecimal

/*
 * Loads of the send-money screen, run on the view model's live data with the jobs of this
 * package: the network fee of a crypto amount, its value in EUR, the EUR rate of a coin, and the
 * user's wallets for a crypto send.
 */

fun SendMoneyViewModel.loadCryptoFeesJob(currency: Currency, amount: BigDecimal) =
    execute(feeLiveData, false) { LoadCryptoFeesJob(this, currency, amount).load() }

fun SendMoneyViewModel.loadEurAmount(amount: BigDecimal, currency: Currency) =
    execute(amountLiveData, false) { GetEurAmountAction(this, amount, currency)() }

fun SendMoneyViewModel.loadRateInEur(currency: Currency) =
    execute(exchangeRateLiveData, false) { GetEurRateAction(this, currency)() }

/** The user's crypto wallets, for the crypto send (one emission). */
fun SendMoneyViewModel.loadWallets(): Flow<Resource<ArrayList<CryptoWallet>>> = flow {
    emit(
        when (val result = cryptoRepository.getGarreRix()) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.error)
            is Resource.Success -> Resource.Success(cryptoWalletMapper.transform(result.data))
        }
    )
}
