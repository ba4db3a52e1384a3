package com.landarix.nagapay.presentation.main.home.cardCvv

import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import databinding.DialogCardCvvBinding
import app.ui.util.loadGifWithOptions

class CardCvvDialog : BaseBottomSheetFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Inflated on first getBinding() call. There is no locking, so access must stay on one thread.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        DialogCardCvvBinding.inflate(layoutInflater)
    }

    override fun getBinding(): DialogCardCvvBinding = bindingDelegate.value

    override fun setupViews() {
        getBinding().image.loadGifWithOptions(R.drawable.anim_card_cvv)
    }

    override fun isFitToContent(): Boolean = false

    /**
     * Close and the main button both only dismiss. Allowing state loss lets this work after state
     * is saved.
     */
    override fun setupListeners() {
        getBinding().close.setOnClickListener { dismissAllowingStateLoss() }
        getBinding().button.setOnClickListener { dismissAllowingStateLoss() }
    }
}
