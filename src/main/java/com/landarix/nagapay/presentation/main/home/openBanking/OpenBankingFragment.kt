/*
 * Starts the open banking flow: the card background triggers authorization, and the authorization
 * result decides whether to open the returned web page or stay. The result is observed as a
 * Resource stream of Loading, Success and Error states. The screen sets a dark status bar and
 * hides the bottom menu on entry. It restores a light status bar when its view is destroyed. Back
 * presses do nothing while the view exists.
 */
package com.landarix.nagapay.presentation.main.home.openBanking

import androidx.activity.addCallback
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.databinding.FragmentOpenBankingBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.openbanking.NavigateToWebOpenBanking
import app.openbanking.OpenBankingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.progress.ProgressFragment
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.hideBottomMenu
import app.ui.util.navigateSafely
import app.ui.util.setDarkStatusBar
import app.ui.util.setLightStatusBar

class OpenBankingFragment : ProgressFragment(R.layout.fragment_open_banking) {
    private val binding by viewBinding(FragmentOpenBankingBinding::bind)
    private val viewModel by viewModel<OpenBankingViewModel>()

    override fun initViews() {
        hideBottomMenu()
        setDarkStatusBar()
    }

    override fun onDataBound() {
        // The result of this call does not come back here; it arrives through the authorizeResult
        // observer set up in loadData.
        binding.cardBg.setOnClickListener { viewModel.openBankingAuthorize(true) }
        binding.cancel.setOnClickListener { finishActivityIfNoBackStack() }
        // Back presses are swallowed while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
    }

    override fun createViewModel(): OpenBankingViewModel = viewModel

    override fun loadData() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.authorizeResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> setLoading(true)
                is Resource.Success -> openBankingSuccess(it.data)
                is Resource.Error -> openBankingFailure(it.error)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the dark status bar from initViews, so the next screen is not left with it.
        setLightStatusBar()
    }

    private fun openBankingSuccess(result: String) {
        dismissProgress()
        // The string returned on success is passed as the redirect URL argument of the web open
        // banking screen.
        navigateSafely(NavigateToWebOpenBanking(result))
    }

    private fun openBankingFailure(error: Throwable) {
        dismissProgress()
        handleError(error)
        // The screen closes only for an HTTP error whose error code equals "2984"; any other error
        // just shows the handled error and leaves the user here to tap again.
        if (error is RetrofitException.HttpRetrofitException && error.errorResponse.errorCode == "2984") {
            finishActivityIfNoBackStack()
        }
    }
}
