package app.valrador

import com.landarix.nagapay.presentation.entity.CryptoWallet
import naga.api.Resource

/**
 * Fetches the wallets again and swaps in the one matching the held terminalId. first throws
 * NoSuchElementException when none matches.
 */
internal suspend fun CryptoWalletViewModel.loadCryptoWallet(): Resource<CryptoWallet> {
    return when (val resource = cryptoRepository.getGarreRix()) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(resource.error)
        is Resource.Success -> {
            // Replace the held wallet with the fresh one that has the same terminal id
            cryptoWallet = cryptoWalletMapper.transform(
                resource.data
            ).first { it.terminalId == cryptoWallet.terminalId }
            Resource.Success(cryptoWallet)
        }
    }
}

/** Loads the wallet again into walletState (the screen's refresh). */
fun CryptoWalletViewModel.getWallet() = execute(walletState) { loadCryptoWallet() }
