/*
 * Screen where the user types an MFA code to either enable or disable MFA. The codeType navigation
 * argument sets the continue button's label and hides the step indicator in the disable case. A
 * completed pin, or the Done key, sends the pin to viewModel.processCode. loadData then observes
 * both result streams: a successful enable opens the recovery codes dialog, and a successful
 * disable closes the flow.
 */
package com.landarix.nagapay.presentation.main.profile.mfaFlow.code

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import app.mfa.MfaFlowCodeArgs
import app.mfa.MfaFlowCodeViewModel
import app.ui.navigation.ScreenClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.titled.TitledFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.hideKeyboard
import app.ui.util.setInvisible

class MfaFlowCodeFragment : TitledFragment(R.layout.fragment_mfa_code) {

    private val navArgs: MfaFlowCodeArgs by navArgs()

    override val titleRes: Int = R.string.mfa_flow_code_title

    override fun getProgress(): Int = 3

    val viewModel: MfaFlowCodeViewModel by viewModel()

    override fun createViewModel(): MfaFlowCodeViewModel = viewModel

    val binding by viewBinding(ViewBinder)

    init {
        // This runs in the constructor, so the shared-axis transition is in place before the
        // fragment is ever shown.
        applySharedAxisXTransition()
    }

    override fun initViews() {
        super.initViews()

        if (navArgs.codeType == MfaFlowCodeType.DISABLE_MFA) {
            binding.header.toolbar.toolbarProgressStep.findViewById<View>(R.id.stepProgress).setInvisible()
        }

        // The when is exhaustive over MfaFlowCodeType. Adding a new type will not compile until it
        // gets a label here.
        binding.continueButton.text = when (navArgs.codeType) {
            MfaFlowCodeType.ENABLE_MFA -> getString(R.string.verify)
            MfaFlowCodeType.DISABLE_MFA -> getString(R.string.disable)
        }
    }

    override fun onDataBound() {
        binding.continueButton.setOnClickListener(ScreenClickListener(this))

        // The callback flag says whether every pin digit is filled. It enables the button and
        // submits straight away, so no button press is needed.
        binding.pin.setOnPinEntered {
            binding.continueButton.isEnabled = it
            if (it) {
                hideKeyboard(binding.pin)
                viewModel.processCode(binding.pin.pin)
            }
        }

        // Done submits whatever is entered without checking that the pin is complete.
        binding.pin.setOnDonePressed {
            viewModel.processCode(binding.pin.pin)
        }
    }

    override fun loadData() {
        val enableResult = viewModel.enableResult
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // The fragment fills every host slot.
        enableResult.observe(viewLifecycleOwner, RecoveryCodesObserver(enableResult, this, this, this, true, this, this))
        val disableResult = viewModel.disableResult
        disableResult.observe(viewLifecycleOwner, CompletionObserver(disableResult, this, this, this, true, this, this))
    }

    override fun getToolbar(): Toolbar
        = binding.header.toolbar.toolbarProgressStep

}
