/*
 * Bottom dialog that puts the country name from its navigation arguments into the header and info
 * texts and plays an animated image.
 */
package com.landarix.nagapay.presentation.auth.sytaVo

import androidx.navigation.NavArgsLazy
import com.landarix.nagapay.R
import app.sytavo.SytaVoDialogArgs
import app.ui.util.loadGif
import app.ui.widgets.GeneralBottomDialog

class SytaVoDialog : GeneralBottomDialog() {

    /**
     * Parsed from the fragment's arguments on first access, so reading it before arguments are set
     * throws IllegalStateException.
     */
    private val args: SytaVoDialogArgs by NavArgsLazy(SytaVoDialogArgs::class, ArgumentsProvider(this))

    override fun setupViews() {
        binding.header.text = this.getString(R.string.unsupported_country_header_f, args.countryName)
        binding.info.text = this.getString(R.string.unsupported_country_info_f, args.countryName)
        binding.image.loadGif(R.drawable.anim_country_is_not_supported)
    }
}
