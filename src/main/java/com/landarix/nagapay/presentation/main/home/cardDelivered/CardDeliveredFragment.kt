/*
 * Shows a card-delivered screen with an animated image, a dark status bar and a hidden bottom
 * menu. loadData does nothing, initViews sets up the look, and onDataBound wires the close, main
 * and support buttons. When the view is destroyed, the light status bar and the bottom menu come
 * back.
 */
package com.landarix.nagapay.presentation.main.home.cardDelivered

import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import card.CardDeliveredClickListener
import app.card.CardDeliveredFragmentArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.databinding.FragmentCardDeliveredBinding
import support.SupportClickListener
import app.ui.util.applySharedElementTransition
import app.ui.util.hideBottomMenu
import app.ui.util.loadGif
import app.ui.util.setDarkStatusBar
import app.ui.util.setLightStatusBar
import app.ui.util.showBottomMenu

class CardDeliveredFragment : BaseFragment(R.layout.fragment_card_delivered) {

    val binding by viewBinding(FragmentCardDeliveredBinding::bind)

    val args by navArgs<CardDeliveredFragmentArgs>()

    /**
     * Runs at construction, so the shared element transition is set before any view is created.
     */
    init {
        applySharedElementTransition()
    }

    override fun loadData() {}

    override fun initViews() {
        setDarkStatusBar()
        hideBottomMenu()
        binding.image.loadGif(R.drawable.anim_card_delivered)
    }

    override fun onDataBound() {
        binding.apply {
            // Close and the main button share one listener type, told apart only by the integer
            // passed in.
            close.setOnClickListener(CardDeliveredClickListener(this@CardDeliveredFragment, 0))
            button.setOnClickListener(CardDeliveredClickListener(this@CardDeliveredFragment, 1))
            contactSupportButton.setOnClickListener(SupportClickListener.CARD_HELP)
        }
    }

    /**
     * Reverses initViews so the screens shown after this one get the light status bar and bottom
     * menu back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setLightStatusBar()
        showBottomMenu()
    }

    companion object {
        /** The delegated properties of this screen, as support.SupportClickListener reads them. */
        @JvmField
        val delegatedProperties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }
}
