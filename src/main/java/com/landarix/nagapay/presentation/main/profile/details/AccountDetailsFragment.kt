/*
 * Builds the profile account-details screen by overriding the ToolbarFragment hooks: a toolbar
 * titled from resources, a verification row whose visibility depends on the current user, and four
 * tappable rows that share one click listener. The UserManagerViewModel is injected by Koin,
 * handed to the base class through createViewModel and read in initViews.
 */
package com.landarix.nagapay.presentation.main.profile.details

import android.view.View
import app.base.BaseViewModel
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfileDetailsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.TradingStatus
import app.ui.navigation.ScreenClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.user.base.UserManagerViewModel
import app.ui.util.applySharedAxisXTransition
import app.ui.util.setVisibleOrGone

class AccountDetailsFragment : ToolbarFragment(R.layout.fragment_profile_details) {

    val binding by viewBinding(FragmentProfileDetailsBinding::bind)

    private val viewModel: UserManagerViewModel by viewModel<UserManagerViewModel>()

    init {
        applySharedAxisXTransition()
    }

    private val clickListener: View.OnClickListener = ScreenClickListener(this)

    /**
     * Hands the base class the same lazily injected instance that initViews reads, so both work
     * with one UserManagerViewModel.
     */
    override fun createViewModel(): BaseViewModel = viewModel

    override fun initViews() {
        // Verification entry is hidden once the user's trading status is approved
        binding.verificationLayout.setVisibleOrGone(
            when {
                // hasUser is checked first so requireUser is reached only when a user exists; with
                // no user the row stays visible.
                viewModel.userManager.hasUser() && viewModel.userManager.requireUser().tradingStatus == TradingStatus.APPROVED -> false

                else -> true
            }
        )
    }

    /**
     * All four rows get the one ScreenClickListener created with this fragment.
     */
    override fun onDataBound() {
        binding.bankTransferBg.setOnClickListener(clickListener)
        binding.infoBg.setOnClickListener(clickListener)
        binding.billingBg.setOnClickListener(clickListener)
        binding.verificationBg.setOnClickListener(clickListener)
    }

    /**
     * Sets the title on the binding's toolbar wrapper, then returns its inner toolbar view.
     */
    override fun getToolbar() = binding.toolbar.apply {
        titleText.setText(R.string.account_details)
    }.toolbar

    override fun loadData() = Unit
}
