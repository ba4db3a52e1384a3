/*
 * Builds the MFA settings screen on ToolbarFragment from a Koin-provided TokenViewModel and a
 * toolbar titled from a string resource. initViews calls finishActivityIfNoBackStack when the
 * token manager does not report MFA as enabled. loadData does nothing here. onDataBound wires the
 * recovery row and the MFA switch to listeners, and the shared-axis X transition is applied when
 * the fragment is constructed.
 */
package com.landarix.nagapay.presentation.main.profile.mfaSettings

import androidx.appcompat.widget.Toolbar
import choosePlan.MfaSwitchChangeListener
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentProfileMfaSettingsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.profile.mfa.MfaSettingsClickListener
import app.profile.mfa.TokenViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.finishActivityIfNoBackStack
import app.auth.isMfaEnabled

internal class MfaSettingsFragment : ToolbarFragment(R.layout.fragment_profile_mfa_settings) {
    /**
     * Koin resolves the view model lazily on first access, and createViewModel hands the same
     * instance to the base class.
     */
    val viewModel: TokenViewModel by viewModel()

    override fun createViewModel(): TokenViewModel = viewModel

    val binding: FragmentProfileMfaSettingsBinding by viewBinding(FragmentProfileMfaSettingsBinding::bind)

    override fun getToolbar(): Toolbar =
        binding.toolbar.apply {
            titleText.setText(R.string.mfa_settings)
        }.toolbar

    override fun loadData() = Unit

    override fun initViews() {
        if (!viewModel.tokenManager.isMfaEnabled) {
            finishActivityIfNoBackStack()
        }
    }

    override fun onDataBound() {
        binding.recoveryBg.setOnClickListener(MfaSettingsClickListener(this, 0))
        binding.mfaSwitch.setOnCheckedChangeListener(MfaSwitchChangeListener(this))
        // The switch gets both a checked-change listener and a click listener. The click listener
        // uses index 1, and the recovery row uses index 0 of the same listener type.
        binding.mfaSwitch.setOnClickListener(MfaSettingsClickListener(this, 1))
    }

    init {
        applySharedAxisXTransition()
    }
}
