/*
 * Shows a bottom sheet for a suspended account. It inflates the suspended-user layout into the
 * contact-support binding, plays an animated GIF in its image, and wires the black contact button
 * to the support listener for the suspended-account case.
 */
package com.landarix.nagapay.presentation.main.home.suspendedDialog

import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import ui.binding.ContactSupportBinding
import app.ui.util.loadGifWithOptions
import app.ui.support.IntercomClickListener

class SuspendedAccountDialog : BaseBottomSheetFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The binding is created lazily without locking, on first access from the base sheet.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        ContactSupportBinding.bind(layoutInflater.inflate(R.layout.fragment_suspended_user, null, false))
    }

    override fun setupViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_couldnt_create_account)
    }

    override fun setupListeners() {
        binding.contactSupportButtonBlack.setOnClickListener(IntercomClickListener.SUSPENDED_ACCOUNT)
    }

    override val isFitToContent: Boolean = false

}
