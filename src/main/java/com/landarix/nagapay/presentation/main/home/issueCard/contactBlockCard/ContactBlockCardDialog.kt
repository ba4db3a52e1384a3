/*
 * Shows a bottom dialog whose header, body and button text come from string resources; its button
 * opens a support contact through a shared click listener, and its image plays an animated GIF.
 */
package com.landarix.nagapay.presentation.main.home.issueCard.contactBlockCard

import com.landarix.nagapay.R
import app.ui.widgets.GeneralBottomDialog
import app.ui.support.IntercomClickListener
import app.ui.util.loadGifWithOptions

class ContactBlockCardDialog : GeneralBottomDialog() {

    override fun setupViews() {
        binding.header.setText(R.string.issue_card_is_stolen)
        binding.info.setText(R.string.issue_card_is_stolen_description)
        binding.button.setText(R.string.contact_support)
    }

    override fun setupListeners() {
        // The base listeners run first, and then the button handler and the GIF image are added.
        super.setupListeners()
        binding.button.setOnClickListener(IntercomClickListener.CONTACT_BLOCK_CARD)
        binding.image.loadGifWithOptions(resId = R.drawable.anim_activate_your_naga_card)
    }
}
