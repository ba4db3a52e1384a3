/*
 * Shows the account-not-created screen. An optional navigation reason goes into the description, a
 * GIF is loaded into the image, and the support button gets
 * IntercomClickListener.ACCOUNT_NOT_CREATED as its click listener.
 */
package com.landarix.nagapay.presentation.auth.accountNotCreated

import app.base.BaseFragment
import app.ui.support.AccountNotCreatedFragmentArgs
import app.ui.support.IntercomClickListener
import app.ui.util.applySharedAxisXTransition
import app.ui.util.loadGifWithOptions
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding

class AccountNotCreatedFragment
    : BaseFragment(R.layout.fragment_account_not_created) {

    private val binding by viewBinding(ViewBinder)

    init {
        applySharedAxisXTransition()
    }

    private val navArgs by navArgs<AccountNotCreatedFragmentArgs>()

    override fun initViews() {
        // A null reason keeps the description text set in the layout. A non-null reason is
        // formatted into the with-reason string in its place.
        navArgs.reason?.also { reason ->
            binding.description.text = getString(R.string.account_not_created_description_with_reason_f, reason)
        }
        binding.image.loadGifWithOptions(R.drawable.anim_couldnt_create_account)
    }

    override fun onDataBound() {
        binding.contactSupportButton.setOnClickListener(IntercomClickListener.ACCOUNT_NOT_CREATED)
    }

    override fun loadData() {}
}
