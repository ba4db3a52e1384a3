/*
 * Shows a looping animated image and, below it, one text row per wallet from the view model's
 * wallet resource, rebuilt on every successful emission. Observation is bound to the view
 * lifecycle, a row click navigates with that row's wallet, and errors go to the shared error
 * handler.
 */
package app.garrerix

import app.base.BaseFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGifWithOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentCryptoWalletsStubBinding as FragmentGarreRixStubBinding
import com.landarix.nagapay.presentation.base.viewBinding
import android.widget.TextView
import app.crypto.wallets.GarreRixViewModel
import app.crypto.wallets.loadWallets
import app.extensions.formatAmount
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.valrador.NavigateToCryptoWallet
import naga.api.Resource
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The crypto tab's wallet page: an animated image above the user's wallets.
 */
class GarreRixStubFragment : BaseFragment(R.layout.fragment_crypto_wallets_stub) {
    private val binding: FragmentGarreRixStubBinding by viewBinding(FragmentGarreRixStubBinding::bind)
    /**
     * Resolved from Koin on first access and reused afterwards; createViewModel hands this same
     * instance to the base class.
     */
    val viewModel: GarreRixViewModel by lazy { getViewModel(null, GarreRixViewModel::class, null) }

    override fun createViewModel() = viewModel

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_money_send_btc)
    }

    override fun loadData() {
        // The wallets, one row each; a row opens its wallet.
        viewModel.wallets.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    // Clears old rows so a repeated Success replaces the list instead of appending
                    // duplicates.
                    binding.wallets.removeAllViews()
                    res.data.forEach { wallet ->
                        binding.wallets.addView(TextView(requireContext()).apply {
                            text = wallet.currency.currencyName + "  " +
                                wallet.balance.formatAmount(digits = 8, minDigits = 0, showCurrency = true, currency = wallet.currency)
                            // Values are raw pixels, so the spacing varies with screen density.
                            setPadding(48, 36, 48, 36)
                            // Each listener captures its own wallet, so a click opens the wallet
                            // shown in that row.
                            setOnClickListener { navigateSafely(NavigateToCryptoWallet(wallet)) }
                        })
                    }
                }
                is Resource.Error -> handleError(res.error)
                else -> Unit
            }
        }
        // Triggers the fetch whose results the observer above renders.
        viewModel.loadWallets()
    }
}
