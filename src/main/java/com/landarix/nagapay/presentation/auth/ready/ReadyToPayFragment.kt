/*
 * Shows the ready-to-pay screen, whose only behavior is a get-started button handled by
 * ScreenClickListener. The Koin-provided PreferenceViewModel reaches BaseFragment through
 * createViewModel, while loadData and initViews do nothing.
 */
package com.landarix.nagapay.presentation.auth.ready

import app.base.BaseFragment
import app.base.BaseViewModel
import app.ui.navigation.ScreenClickListener
import app.ui.util.applySharedAxisXTransition
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentReadyToPayBinding
import com.landarix.nagapay.presentation.base.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.PreferenceViewModel

class ReadyToPayFragment : BaseFragment(R.layout.fragment_ready_to_pay) {

    init {
        // Runs in the constructor, so the transition is set before the fragment is shown.
        applySharedAxisXTransition()
    }

    private val binding by viewBinding(FragmentReadyToPayBinding::bind)

    private val viewModel: PreferenceViewModel by viewModel()

    /**
     * The delegate resolves the view model from Koin the first time the base class asks for it.
     */
    override fun createViewModel(): BaseViewModel =
        viewModel

    override fun onDataBound() {
        binding.getStartedButton.setOnClickListener(ScreenClickListener(this))
    }

    override fun loadData() {
        // do nothing
    }

    override fun initViews() {
        // do nothing
    }
}
