/*
 * Shows a bottom sheet whose header names the currency from the navigation args and whose image
 * plays a GIF. The close control and the main button both get an UpgradeExchangeClickListener
 * bound to this dialog, told apart only by the flag they pass: DEFAULT_FLAG (0) for close and 1
 * for the button.
 */
package com.landarix.nagapay.presentation.main.crypto.receive.upgrade

import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogUpgradeExchangeBinding
import upgrade.UpgradeExchangeClickListener
import upgrade.UpgradeExchangeDialogArgs
import app.ui.util.loadGifWithOptions

class UpgradeExchangeDialog : BaseBottomSheetFragment() {
    companion object{
        const val DEFAULT_FLAG = 0
    }

    /**
     * The layout is inflated without a parent on first access; lazy with NONE does no locking, so
     * the first access must come from a single thread.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogUpgradeExchangeBinding.bind(layoutInflater.inflate(R.layout.dialog_upgrade_exchange, null))
    }
    /**
     * Turns off fit-to-content sizing in the base sheet.
     */
    override val isFitToContent: Boolean = false
    private val args: UpgradeExchangeDialogArgs by navArgs()

    override fun setupViews() {
        binding.header.text =
            getString(R.string.upgrade_exchange_title, args.cryptoCurrency.currencyName)
        binding.image.loadGifWithOptions(R.drawable.anim_cant_exchange_crypto_fiat)
    }

    override fun setupListeners() {
        binding.close.setOnClickListener(UpgradeExchangeClickListener(this, DEFAULT_FLAG))
        binding.button.setOnClickListener(UpgradeExchangeClickListener(this, 1))
    }
}
