/*
 * Lets the user pick a trading account level, either their current level or the next one up, and
 * then confirm it. initViews reads the user's level from the shared view model, works out the next
 * level and fills the titles and options. Tapping a title calls updateRiskSelection, which records
 * the choice in takeRisk and shows only that level's layout. Continue passes takeRisk to
 * confirmKyc, and the kycCompleteState observer set up in loadData reacts to the result by
 * navigating on.
 */
package com.landarix.nagapay.presentation.main.galneVan.chooseLevel

import android.text.SpannableString
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentTradingKycChooseLevelBinding as FragmentGalneVanChooseLevelBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.UserLevel
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import kotlin.math.min
import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import stepProgress.StepProgressFragment
import app.extensions.setHtmlText
import app.galnevan.GalneVanViewModel
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.selectInvestTab
import app.ui.util.setGone
import app.ui.util.setVisibleOrInvisible
import app.extensions.applyBoldSpan
import app.ui.util.setVisibleOrGone

class ChooseLevelFragment : StepProgressFragment(R.layout.fragment_trading_kyc_choose_level) {

    private val binding: FragmentGalneVanChooseLevelBinding by viewBinding(
        FragmentGalneVanChooseLevelBinding::bind
    )

    // View model shared across the trading KYC navigation graph
    val viewModel: GalneVanViewModel by lazy {
        // The view model is scoped to the trading_kyc_graph back stack entry, so every screen in
        // that graph shares one instance. getViewModelStoreOwner throws if that graph is not on
        // the back stack, and the lazy delegate delays this lookup until first use, when the nav
        // controller is available.
        val storeOwner = findNavController().getViewModelStoreOwner(R.id.trading_kyc_graph)
        getDefaultScope().getViewModel(
            null,
            null,
            { ViewModelOwner(storeOwner.viewModelStore) },
            GalneVanViewModel::class,
            null
        )
    }

    /**
     * Stays false until a title is tapped, and is what continue sends to confirmKyc.
     */
    var takeRisk = false
    private var noRiskLevel = UserLevel.BEGINNER
    private var takeRiskLevel = UserLevel.BEGINNER

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        super.initViews()

        binding.header.content.text = getString(R.string.choose_account_level)

        binding.noRiskDisclaimer.setHtmlText(R.string.choose_account_level_reassessment_note)

        binding.takeRiskDisclaimer.setHtmlText(R.string.choose_account_level_reassessment_note)
        // Both level layouts start hidden, and updateRiskSelection shows one of them.
        binding.takeRiskLayout.setVisibleOrGone(false)
        binding.noRiskLayout.setVisibleOrGone(false)

        noRiskLevel = viewModel.userManager.getUser().tradingLevelData.userLevel
        // Picks the level after the current one, capped at the last. A level at ordinal 1 gives
        // ordinal 2, but at the last ordinal min keeps it, so both choices then name the same
        // level.
        takeRiskLevel =
            UserLevel.values()[min(UserLevel.values().lastIndex, noRiskLevel.ordinal + 1)]

        val levelInfo = SpannableString(
            getString(
                R.string.choose_account_level_info_f,
                getString(noRiskLevel.description),
                getString(takeRiskLevel.description)
            )
        ).apply {
            // Both level names are bolded inside the formatted sentence.
            applyBoldSpan(getString(noRiskLevel.description))
            applyBoldSpan(getString(takeRiskLevel.description))
        }

        binding.levelTitle.text = levelInfo

        binding.noRiskTitle.text = getString(noRiskLevel.description)

        binding.takeRiskTitle.text = getString(takeRiskLevel.description)

        // Hides the option group named for the current level in the no-risk layout and the group
        // named for the next level in the take-risk layout. Any other level leaves every group as
        // inflated.
        when (noRiskLevel) {
            UserLevel.BEGINNER -> {
                binding.noRiskBeginnerOptions.setGone()
                binding.takeRiskElementaryOptions.setGone()
            }

            UserLevel.ELEMENTARY -> {
                binding.noRiskElementaryOptions.setGone()
                binding.takeRiskIntermediaryOptions.setGone()
            }

            UserLevel.INTERMEDIARY -> {
                binding.noRiskIntermediaryOptions.setGone()
                binding.takeRiskAdvancedOptions.setGone()
            }

            else -> {}
        }
    }

    override fun onDataBound() {
        // Each level's title chooses it; its options show below it once chosen.
        binding.noRiskTitle.setOnClickListener { updateRiskSelection(false) }
        binding.takeRiskTitle.setOnClickListener { updateRiskSelection(true) }

        binding.continueButton.setOnClickListener {
            // The result comes back through kycCompleteState, which loadData observes.
            viewModel.confirmKyc(takeRisk)
        }
    }

    override fun loadData() {
        viewModel.kycCompleteState.observe(viewLifecycleOwner) {
            when (val state = viewModel.kycCompleteState.value) {
                is Resource.Loading -> {
                    setLoading(true)
                }

                is Resource.Error -> {
                    dismissProgress()
                    handleError(state.exception)
                }

                is Resource.Success -> {
                    dismissProgress()

                    // A true result opens the account-upgraded screen. Otherwise it logs success,
                    // pops the whole KYC graph including this screen, and switches to the invest
                    // tab.
                    if (state.data) {
                        navigateSafely(
                            ActionOnlyNavDirections(R.id.navigate_to_account_upgraded)
                        )
                    } else {
                        log(A.Event.galneVanSuccess())
                        findNavController().popBackStack(R.id.trading_kyc_graph, true)
                        selectInvestTab()
                    }
                }

                else -> {}
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.header.toolbar.toolbarProgressStep
    }

    /**
     * This screen is the only step, so progress reads 1 of 1.
     */
    override fun getProgress(): Int = 1

    override fun getMaxProgress(): Int = 1

    /**
     * Can be called again to switch levels. Each call overwrites takeRisk and relabels continue
     * with the chosen level's name in lowercase.
     */
    fun updateRiskSelection(takeRisk: Boolean) {
        this.takeRisk = takeRisk

        binding.continueButton.isEnabled = true
        binding.continueButton.text = getString(
            R.string.choose_account_level_f,
            getString(if (takeRisk) takeRiskLevel.description else noRiskLevel.description).lowercase()
        )

        binding.takeRiskLayout.setVisibleOrGone(takeRisk)
        // The disclaimers turn invisible rather than gone, so they keep their space when the other
        // level is chosen.
        binding.takeRiskDisclaimer.setVisibleOrInvisible(takeRisk)
        binding.noRiskLayout.setVisibleOrGone(!takeRisk)
        binding.noRiskDisclaimer.setVisibleOrInvisible(!takeRisk)
    }
}
