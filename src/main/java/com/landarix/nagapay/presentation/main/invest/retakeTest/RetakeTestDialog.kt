/*
 * Presents the account-level retake prompt as a bottom sheet, using reassessment state from the
 * TradingLevelChecker scoped to the invest_graph back stack entry. setupViews picks one of three
 * text states. setupListeners sends the retake button to support or to the suitability test using
 * the same isReassessmentRequired2 check, so the button's label and its action agree. The discover
 * and close buttons both navigate back.
 */
package com.landarix.nagapay.presentation.main.invest.retakeTest

import androidx.navigation.fragment.findNavController
import app.bottomsheet.BaseBottomSheetFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentRetakeTestBinding
import app.invest.TradingLevelChecker as InvestViewModel
import app.invest.router
import app.invest.isReassessmentRequired2
import app.invest.daysUntilKycExpiry
import org.koin.android.ext.android.getDefaultScope as getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import app.ui.util.setGone
import app.ui.util.setVisible
import kotlin.LazyThreadSafetyMode

class RetakeTestDialog : BaseBottomSheetFragment() {
    /**
     * The layout is inflated with no parent and then bound. LazyThreadSafetyMode.NONE skips
     * synchronization, so this binding must only be touched from one thread.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentRetakeTestBinding.bind(
            layoutInflater.inflate(R.layout.fragment_retake_test, null, false)
        )
    }

    // View model shared across the invest navigation graph
    private val viewModel: InvestViewModel by lazy {
        // getBackStackEntry throws if invest_graph is not on the back stack, so this lazy value
        // must only be read while the dialog sits inside that graph.
        val backStackEntry = findNavController().getBackStackEntry(R.id.invest_graph)
        getKoinScope().getViewModel(
            null,
            null,
            { ViewModelOwner.from(backStackEntry) },
            InvestViewModel::class,
            null
        )
    }

    override val isFitToContent: Boolean
        get() = false

    override fun setupViews() {
        binding.header.setText(R.string.account_level_placeholder_autocopy)
        binding.close.setVisible()
        // There are three cases. If no reassessment is required, only a contact-support button
        // shows. If zero days remain, an immediate retake is offered. For any other count, such as
        // 5, the 5 is formatted into both texts and the button is disabled, so its click listener
        // cannot fire.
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

    override fun setupListeners() = with(binding) {
        discoverButton.setOnClickListener { router.navigateBack() }

        retakeButton.setOnClickListener {
            if (!viewModel.isReassessmentRequired2) {
                router.navigateToSupport()
            } else router.navigateToSuitabilityTest()
        }
        close.setOnClickListener { router.navigateBack() }
    }

    fun loadData() {}
}
