/*
 * Shows a bottom sheet with leverage information and a note, both rendered from HTML string
 * resources, and both its close and continue buttons just dismiss it.
 */
package com.landarix.nagapay.presentation.main.galneVan.leverageInfoDialog

import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogLeverageInfoBinding
import app.extensions.setHtmlText
class LeverageInfoDialog : BaseBottomSheetFragment() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Inflated on first access without locking, so it must only be read from a single thread.
     */
    override val binding: DialogLeverageInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogLeverageInfoBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setHtmlText(textView = binding.info, textRes = R.string.choose_regulation_leverage_info)
        setHtmlText(textView = binding.note, textRes = R.string.choose_regulation_leverage_note)
    }

    override fun setupListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }

        // Continue does nothing more than close, matching the close button.
        binding.continueButton.setOnClickListener {
            dismiss()
        }
    }

    override val isFitToContent: Boolean = false
}
