/*
 * Shows a bottom sheet with an animated card CVV image, and both the close and the main button
 * just dismiss it, allowing state loss.
 */
package com.landarix.nagapay.presentation.main.home.cardCvv

import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.DialogCardCvvBinding
import app.ui.util.loadGifWithOptions

class CardCvvDialog : BaseBottomSheetFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Inflated lazily on first use without synchronization, so access must stay on one thread.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        DialogCardCvvBinding.inflate(layoutInflater)
    }

    override val binding: DialogCardCvvBinding get() = bindingDelegate.value

    override fun setupViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_card_cvv)
    }

    override val isFitToContent: Boolean = false

    override fun setupListeners() {
        binding.close.setOnClickListener { dismissAllowingStateLoss() }
        binding.button.setOnClickListener { dismissAllowingStateLoss() }
    }
}
