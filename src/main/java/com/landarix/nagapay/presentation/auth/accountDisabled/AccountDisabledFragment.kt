/*
 * Shows the account-disabled screen. initViews sets an animated image and an HTML-formatted
 * support label, and onDataBound attaches the support click handler. loadData does nothing, as no
 * data is fetched. Views come from ViewBinder through the viewBinding delegate, and a shared
 * X-axis transition is applied when the fragment is constructed.
 */
package com.landarix.nagapay.presentation.auth.accountDisabled

import app.extensions.setHtmlText
import app.base.BaseFragment
import support.SupportClickListener
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGifWithOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding

class AccountDisabledFragment : BaseFragment(R.layout.fragment_account_disabled) {

    private val binding by viewBinding(ViewBinder)

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        binding.image.loadGifWithOptions(R.drawable.anim_account_disabled)
        binding.contactSupportButton.setHtmlText(R.string.personal_information_contact)
    }

    override fun loadData() {}

    override fun onDataBound() {
        binding.contactSupportButton.setOnClickListener(SupportClickListener.DISABLED_HELP)
    }

    companion object {
        /** The delegated properties of this screen, as the decompiled click listeners read them. */
        @JvmField
        val propertyReferences: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }
}
