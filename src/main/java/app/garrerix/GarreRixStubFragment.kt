package app.garrerix

import app.base.BaseFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGifWithOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentCryptoWalletsStubBinding as FragmentGarreRixStubBinding
import com.landarix.nagapay.presentation.base.viewBinding

/**
 * Placeholder screen that only shows an animated image and fetches no data.
 */
class GarreRixStubFragment : BaseFragment(R.layout.fragment_crypto_wallets_stub) {
    private val binding: FragmentGarreRixStubBinding by viewBinding(FragmentGarreRixStubBinding::bind)

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_money_send_btc)
    }

    /**
     * Nothing to fetch; the screen content is static.
     */
    override fun loadData() {}
}
