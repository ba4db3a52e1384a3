/*
 * Shows a locked investing screen with an animated image and a get-started button, unless the
 * stored user already has an approved trading status, in which case it navigates straight to the
 * investing destination. initViews makes that choice and onDataBound wires the button, while
 * loadData does nothing because the only data used is read synchronously from the user repository.
 */
package com.landarix.nagapay.presentation.main.invest.disabled

import androidx.navigation.ActionOnlyNavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.TradingStatus
import app.base.BaseFragment
import app.base.BaseViewModel
import com.landarix.nagapay.databinding.FragmentInvestDisabledBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import userViewModel.UserViewModel
import app.ui.navigation.ScreenClickListener
import app.ui.util.loadGifWithOptions
import app.ui.util.navigateSafely
import app.ui.util.showBottomMenu

class InvestDisabledFragment : BaseFragment(R.layout.fragment_invest_disabled) {

    private val binding by viewBinding(FragmentInvestDisabledBinding::bind)
    private val viewModel by viewModel<UserViewModel>()

    override fun createViewModel(): BaseViewModel = viewModel

    override fun initViews() {
        showBottomMenu()
        // Only APPROVED skips the locked screen; every other status shows the locked animation.
        if (viewModel.userRepository.getUser().tradingStatus == TradingStatus.APPROVED) {
            navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_invest))
        } else {
            binding.image.loadGifWithOptions(R.drawable.anim_invest_locked)
        }
    }

    override fun onDataBound() {
        binding.getStarted.setOnClickListener(ScreenClickListener(this))
    }

    /**
     * Nothing to fetch, since the status check above reads the repository directly.
     */
    override fun loadData() = Unit
}
