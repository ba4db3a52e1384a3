/*
 * Takes a PIN, sends it to MFAViewModel for verification and reacts to the observed result. The
 * continue button stays disabled until the PIN view reports a valid entry. Either a valid entry or
 * the keyboard done action starts verification. Loading shows progress, and an error dismisses
 * progress before it is handled. Success either hands a result back to the previous screen or
 * moves on to SMS verification.
 */
package com.landarix.nagapay.presentation.auth.mfa

import androidx.appcompat.widget.Toolbar
import app.auth2.MFAViewModel
import app.auth2.NavigateToVerifySms
import app.toolbar.ToolbarFragment
import app.ui.navigation.ScreenClickListener
import app.ui.util.applySharedAxisXTransition
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.setPreviousBackStackResult
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentMfaBinding
import com.landarix.nagapay.presentation.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.auth.isDeviceAuthorized

class MFAFragment : ToolbarFragment(R.layout.fragment_mfa) {

    init {
        applySharedAxisXTransition()
    }

    val binding: FragmentMfaBinding by viewBinding(FragmentMfaBinding::bind)

    val viewModel: MFAViewModel by viewModel()

    override fun createViewModel(): MFAViewModel = viewModel

    override fun getToolbar(): Toolbar =
        binding.toolbar.toolbar as Toolbar

    override fun initViews() {
        with(binding) {
            // Starts disabled, and only setOnPinEntered in onDataBound turns it on.
            continueButton.isEnabled = false
        }
    }

    override fun onDataBound() = with(binding) {
        continueButton.setOnClickListener(ScreenClickListener(this@MFAFragment))

        // A valid entry enables the button, hides the keyboard and starts verification at once,
        // without waiting for a tap.
        pin.setOnPinEntered { isValid ->
            binding.continueButton.isEnabled = isValid
            if (isValid) {
                hideKeyboard(binding.pin)
                viewModel.verifyMfa(binding.pin.pin)
            }
        }

        // The done action starts verification without checking isValid first.
        pin.setOnDonePressed {
            viewModel.verifyMfa(binding.pin.pin)
        }
    }

    override fun loadData() {
        viewModel.mfaResult.observe(viewLifecycleOwner) {
            // Each branch reads the LiveData's current value, not the lambda argument, and null or
            // any other state falls to else and is ignored.
            when (viewModel.mfaResult.value) {
                is Resource.Loading -> setLoading(true)

                is Resource.Error -> {
                    dismissProgress()
                    handleError((viewModel.mfaResult.value as Resource.Error).exception)
                }

                is Resource.Success -> {
                    handleMfaSuccess((viewModel.mfaResult.value as Resource.Success).data)
                }

                else -> Unit
            }
        }
    }

    private fun handleMfaSuccess(result: Unit) {
        dismissProgress()
        // On an authorized device, true is stored under login_allowed_event for the previous back
        // stack entry, then finishActivityIfNoBackStack runs. Otherwise the screen moves to
        // NavigateToVerifySms(false).
        if (viewModel.tokenManager.isDeviceAuthorized()) {
            setPreviousBackStackResult("login_allowed_event", true)
            finishActivityIfNoBackStack()
        } else navigateSafely(NavigateToVerifySms(false))
    }
}
