/*
 * Shows the first screen of the MFA flow and reports 1 as its progress step. Its toolbar comes
 * from the included header layout, and the continue button moves on to the setup screen.
 */
package com.landarix.nagapay.presentation.main.profile.mfaFlow.download

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentMfaDownloadBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.ui.titled.TitledFragment
import app.ui.util.applySharedAxisXTransition

class MfaFlowDownloadFragment : TitledFragment(R.layout.fragment_mfa_download) {

    private val bindingDelegate = viewBinding(DownloadBindingFactory)

    private val binding by bindingDelegate

    override val titleRes: Int = R.string.mfa_flow_download_title
    /**
     * The setup screen reports 2, so this screen comes before it.
     */
    override fun getProgress(): Int = 1

    /**
     * Resolved through the binding on every call rather than cached.
     */
    override fun getToolbar(): Toolbar = binding.header.toolbar.toolbarProgressStep

    init {
        // Runs at construction, before any view exists.
        applySharedAxisXTransition()
    }

    override fun loadData() = Unit

    override fun onDataBound() {
        binding.continueButton.setOnClickListener {
            goTo(R.id.mfaSetupFragment)
        }

        binding.logoDuo.setOnClickListener { }

        binding.logoGoogle.setOnClickListener { }
    }

    /**
     * This named object is the function given to viewBinding to turn the fragment's root view into
     * its binding.
     */
    private object DownloadBindingFactory : (View) -> FragmentMfaDownloadBinding {
        override fun invoke(view: View) = FragmentMfaDownloadBinding.bind(view)
    }
}
