/*
 * Shows the same retake-test content as a full-screen fragment that also reveals the bottom menu,
 * using the TradingLevelChecker scoped to the invest_graph back stack entry. initViews chooses one
 * of three states from isReassessmentRequired2 and daysUntilKycExpiry. onDataBound wires the
 * buttons, and the retake action branches on the same flag. Unlike the dialog, it shows no close
 * button and sets no close listener.
 */
package com.landarix.nagapay.presentation.main.invest.retakeTest

import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentRetakeTestBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.invest.TradingLevelChecker as InvestViewModel
import app.invest.router
import app.invest.isReassessmentRequired2
import app.invest.daysUntilKycExpiry
import org.koin.android.ext.android.getDefaultScope as getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import app.ui.util.setGone
import app.ui.util.showBottomMenu

class RetakeTestFragment : BaseFragment(R.layout.fragment_retake_test) {

    /**
     * FragmentRetakeTestBinding::bind needs a view created from the fragment_retake_test layout,
     * which is passed to BaseFragment.
     */
    val binding by viewBinding(FragmentRetakeTestBinding::bind)

    // View model shared across the invest navigation graph
    private val viewModel: InvestViewModel by lazy {
        // This throws if invest_graph is not on the back stack. Because it is lazy, the lookup
        // happens on the first read rather than when the fragment is constructed.
        val backStackEntry = findNavController().getBackStackEntry(R.id.invest_graph)
        getKoinScope().getViewModel(
            null,
            null,
            { ViewModelOwner.from(backStackEntry) },
            InvestViewModel::class,
            null
        )
    }

    override fun initViews() {
        showBottomMenu()
        binding.header.setText(R.string.account_level_placeholder_investments)
        if (!viewModel.isReassessmentRequired2) {
            binding.description.setGone()
            binding.retakeButton.setText(R.string.contact_support)
        } else if (viewModel.daysUntilKycExpiry == 0) {
            binding.description.setText(R.string.account_level_placeholder_expl)
            binding.retakeButton.setText(R.string.account_level_retake_test_now)
        } else {
            binding.description.text =
                getString(R.string.account_level_placeholder_expl_f, viewModel.daysUntilKycExpiry)
            binding.retakeButton.text =
                getString(R.string.account_level_retake_test_f, viewModel.daysUntilKycExpiry)
            binding.retakeButton.isEnabled = false
        }
    }

    override fun onDataBound() = with(binding) {
        discoverButton.setOnClickListener { router.navigateBack() }

        retakeButton.setOnClickListener {
            if (!viewModel.isReassessmentRequired2) {
                router.navigateToSupport()
            } else router.navigateToSuitabilityTest()
        }
    }

    override fun loadData() {

    }
}
