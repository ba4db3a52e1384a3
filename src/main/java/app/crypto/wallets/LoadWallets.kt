package app.crypto.wallets

import naga.api.Resource

/**
 * Loads the user's wallets (the portfolio) into [GarreRixViewModel.wallets], each with the price history
 * already fetched for its currency.
 */
fun GarreRixViewModel.loadWallets() = execute(wallets) {
    when (val result = cryptoRepository.getGarreRix()) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(result.error)
        is Resource.Success -> Resource.Success(ArrayList(cryptoWalletMapper.transform(result.data)
            .map { wallet -> historyByCurrency[wallet.currency]?.let { wallet.copy(historyList = it) } ?: wallet }))
    }
}
