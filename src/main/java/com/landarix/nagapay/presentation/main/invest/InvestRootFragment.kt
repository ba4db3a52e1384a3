/*
 * Runs the invest screen, letting only users whose trading status is APPROVED and whose resolved
 * level ranks above BEGINNER reach the tab pager, the MotionLayout bottom panel and the child
 * search fragment; other users are sent to another destination. loadData subscribes to results
 * written into this back stack entry's saved state, and to the view model's account, balance,
 * profit, margin and top-up streams. It pushes each update into the header views and into
 * whichever child fragments are set. panelState records the MotionLayout state after each
 * completed transition, so initViews can restore it when the view is rebuilt. onDestroyView
 * removes the tab and back-stack listeners that initViews and onDataBound register.
 */
package com.landarix.nagapay.presentation.main.invest

import app.extensions.format
import app.extensions.isNegative
import app.extensions.isPositive
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.invest.InvestTabConfiguration
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.autocopy.AutocopyFragment
import app.autocopy.AutocopyStartLoadingLambda
import app.autocopy.RetakeLayoutUpdater
import app.autocopy.ShowContentTransitionAction
import app.ui.progress.ProgressFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentInvestBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.entity.UserLevel
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import app.ui.util.getColorCompat
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setNavigation as navigateTo
import app.ui.util.runWhenViewCreated
import app.ui.util.setGone
import app.ui.util.setVisibleOrGone
import app.ui.util.showBottomMenu
import app.ui.util.startPostponedTransitionWhenReady
import app.invest.InvestClickListener
import app.invest.InvestPagerAdapter
import app.invest.InvestRootViewModel
import app.invest.NavigateToSelectAccountDirections
import app.invest.ResetMotionProgressRunnable
import app.invest.TradingLevelChecker
import app.investments.InvestmentsFragment
import app.investments.ResetInvestmentsAction
import app.investments.SelectFilterTabAction
import app.investments.UpdateRetakePopupAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getDefaultScope as getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.getViewModel
import app.invest.search.InvestmentsSearchFragment
import trading.TradingBackStackListener
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.extensions.setBoldText
import app.extensions.setRegularText
import app.security.currency
import app.security.isExplanationPending
import app.extensions.isFiat
import app.trading.showProgress
import app.trading.hideProgress

class InvestRootFragment : ProgressFragment(R.layout.fragment_invest) {

    /**
     * Returns the same Koin-provided instance as the viewModel delegate, so the base class and
     * this screen work on one InvestRootViewModel.
     */
    override fun createViewModel(): InvestRootViewModel = viewModel

    private val viewModel: InvestRootViewModel by viewModel()

    // Shared by all destinations of the invest navigation graph
    private val navGraphViewModel: TradingLevelChecker by lazy {
        // Lazy because findNavController needs the fragment attached to a NavHost. Its only read
        // is the level check in initViews, which runs after attachment.
        val owner = findNavController().getViewModelStoreOwner(R.id.invest_graph)
        getKoinScope().getViewModel(null, null, { ViewModelOwner.from(owner) }, TradingLevelChecker::class, null)
    }
    val binding: FragmentInvestBinding by viewBinding(FragmentInvestBinding::bind)

    /**
     * Holds a MotionLayout constraint set id. It starts collapsed and is overwritten by the
     * transition listener set in onDataBound. Because it is a fragment field, it outlives the view
     * and lets initViews restore the panel.
     */
    private var panelState = R.id.panel_collapsed
    private var backStackListener: TradingBackStackListener? = null
    /**
     * Mirrors whether searchContainer is shown. initViews re-applies it, and both a tab being
     * unselected and the search fragment's onReady reset it to false.
     */
    var searchVisible = false
    /**
     * Null until assigned from outside this class. Every use here is null-safe and passes the work
     * through runWhenViewCreated.
     */
    var searchFragment: AutocopyFragment? = null
    var bottomPanelFragment: InvestmentsFragment? = null
    /**
     * Built once per fragment instance and reused across view recreations. Its onReady callback
     * hides the search container and clears searchVisible.
     */
    private val accountSearchFragment by lazy {
        InvestmentsSearchFragment().apply {
            onReady = {
                this@InvestRootFragment.searchVisible = false
                this@InvestRootFragment.binding.searchContainer.setGone()
            }
        }
    }

    override fun initViews() {
        startPostponedTransitionWhenReady()
        showBottomMenu()
        viewModel.userManager.currentUser.let {
            if (it.tradingStatus == TradingStatus.APPROVED) {
                // Compares enum ordinals, so the declaration order of UserLevel decides which
                // levels pass. Every constant declared after BEGINNER opens the full screen; the
                // rest go to the retake test.
                if (navGraphViewModel.resolveUserLevel().ordinal > UserLevel.BEGINNER.ordinal) {
                    // ViewPager2's first child is its internal RecyclerView, which is cast so the
                    // overscroll effect can be turned off.
                    binding.viewPager.adapter = InvestPagerAdapter(this)
                    (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
                        RecyclerView.OVER_SCROLL_NEVER
                    // Swiping is disabled, so pages change only through the tabs attached below.
                    binding.viewPager.isUserInputEnabled = false
                    binding.tabs.addOnTabSelectedListener(tabListener)
                    TabLayoutMediator(binding.tabs, binding.viewPager, InvestTabConfiguration(this)).attach()
                    binding.investMotionLayout.setTouchableViews(binding.bottomPanel)
                    childFragmentManager.commit {
                        // Uses replace rather than add, so running initViews again still leaves a
                        // single search fragment in the container.
                        replace(R.id.searchContainer, accountSearchFragment)
                    }
                    // Restores the panel. For the extended state, setting progress to 1f snaps
                    // straight to the end. Any other id matches neither branch and leaves the
                    // layout as inflated.
                    when (panelState) {
                        R.id.panel_collapsed -> {
                            binding.investMotionLayout.transitionToStart()
                        }
                        R.id.panel_extended -> {
                            binding.investMotionLayout.transitionToEnd()
                            binding.investMotionLayout.progress = 1f
                        }
                    }
                    if (viewModel.preferenceManager.isExplanationPending) {
                        // The flag is cleared before the panel is expanded, so this automatic
                        // expansion happens once. ResetMotionProgressRunnable is posted to run
                        // 1000 ms later.
                        viewModel.preferenceManager.isExplanationPending = false
                        binding.investMotionLayout.transitionToEnd()
                        binding.investMotionLayout.progress = 1f
                        binding.investMotionLayout.postDelayed(ResetMotionProgressRunnable(this), 1000L)
                    }

                    bottomPanelFragment?.let {
                        it.runWhenViewCreated(UpdateRetakePopupAction(it))
                    }
                    searchFragment?.let {
                        it.runWhenViewCreated(RetakeLayoutUpdater(it))
                    }
                    // Re-applies the search visibility saved before the view was rebuilt.
                    binding.searchContainer.setVisibleOrGone(searchVisible)
                } else {
                    navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_retake_test))
                }
            } else {
                navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_invest_disabled))
            }
        }
    }

    override fun onDataBound() {
        // Kept in a field so onDestroyView can unregister the same instance.
        backStackListener = TradingBackStackListener(this)
        childFragmentManager.addOnBackStackChangedListener(backStackListener!!)
        binding.investMotionLayout.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
                // currentId is the constraint set that was reached, for example panel_extended
                // after the user expands the panel, which initViews later restores.
                panelState = currentId
            }
        })
        // Each view gets its own InvestClickListener, and the integer from 0 to 5 tells the six
        // click targets apart.
        binding.accountNumber.setOnClickListener(InvestClickListener(this, 0))
        binding.accountName.setOnClickListener(InvestClickListener(this, 1))
        binding.topUp.setOnClickListener(InvestClickListener(this, 2))
        binding.pl.setOnClickListener(InvestClickListener(this, 3))
        binding.positions.setOnClickListener(InvestClickListener(this, 4))
        binding.refresh.setOnClickListener(InvestClickListener(this, 5))
    }

    override fun loadData() {
        // Results handed back by destinations opened from this screen; each is reset once handled
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            // LiveData redelivers its last value when an observer attaches again, so each observer
            // here writes null back after acting. The null check then ignores both the cleared
            // value and that write.
            getLiveData<TradingAccount?>("request_invest_select_account")
                .observe(viewLifecycleOwner, object : Observer<TradingAccount?> {
                    override fun onChanged(t: TradingAccount?) {
                        if (t != null) {
                            viewModel.selectAccount(t)
                            bottomPanelFragment?.let {
                                it.runWhenViewCreated(ResetInvestmentsAction(it))
                            }
                            searchFragment?.let {
                                // The leaderboard and activity feed flows are dropped before
                                // loading restarts, so the autocopy screen rebuilds them for the
                                // newly chosen account.
                                val autocopyViewModel = it.createViewModel()
                                autocopyViewModel.leaderboardFlow = null
                                autocopyViewModel.activityFeedFlow = null
                                it.lifecycleScope.launch(block = AutocopyStartLoadingLambda(it))
                                it.runWhenViewCreated(ShowContentTransitionAction(it))
                            }
                            getLiveData<TradingAccount?>("request_invest_select_account").value = null
                        }
                    }
                })
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<Unit?>("request_open_investments")
                .observe(viewLifecycleOwner, object : Observer<Unit?> {
                    override fun onChanged(t: Unit?) {
                        if (t != null) {
                            selectFirstTab()
                            getLiveData<Unit?>("request_open_investments").value = null
                        }
                    }
                })
        }
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<Unit?>("request_explanation_closed")
                .observe(viewLifecycleOwner, object : Observer<Unit?> {
                    override fun onChanged(t: Unit?) {
                        if (t != null) {
                            // Once the explanation screen reports it was closed, the web top-up
                            // request goes ahead without checking eligibility again.
                            viewModel.requestWebTopUp()
                            getLiveData<Unit?>("request_explanation_closed").value = null
                        }
                    }
                })
        }

        viewModel.accountEvent.observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
            override fun onChanged(t: Resource<*>?) {
                // This reads the view model's current value rather than the argument t. Loading is
                // ignored here, with no progress shown, unlike successEvent below.
                if (viewModel.accountEvent.value is Resource.Loading) {
                    return
                }
                if (viewModel.accountEvent.value is Resource.Error<*>) {
                    handleError((viewModel.accountEvent.value as Resource.Error<*>).error)

                    return
                }
                if (viewModel.accountEvent.value is Resource.Success<*>) {
                    // The Success payload is cast to TradingAccount; a payload of any other type
                    // throws ClassCastException.
                    val selectedAccount = (viewModel.accountEvent.value as Resource.Success<*>).data as TradingAccount
                    // Resets the search fragment for the new account. It clears the query, marks
                    // the row whose position equals brokerServerId, and empties the results and
                    // symbol lists. It cancels the previous loadingJob before loadCategories
                    // starts loading again.
                    with(accountSearchFragment) {
                        createViewModel().selectedAccount = selectedAccount
                        (this.binding.searchHeader.searchEditText as AppCompatEditText).text?.clear()
                        adapter.selectedPosition = selectedAccount.brokerServerId
                        adapter.submitResults(Pair(ArrayList(), ArrayList()))
                        with(createViewModel()) {
                            popularSymbols.clear()
                            terminalSymbols.clear()
                            loadingJob?.cancel()
                            loadCategories()
                        }
                    }

                    bottomPanelFragment?.onTradingAccountChanged(selectedAccount)

                    searchFragment?.onTradingAccountChanged(selectedAccount)
                }
            }
        })

        viewModel.selectedAccountData.observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
            override fun onChanged(t: Resource<*>?) {
                if (viewModel.selectedAccountData.value is Resource.Loading) {
                    return
                }
                if (viewModel.selectedAccountData.value is Resource.Error<*>) {
                    handleError((viewModel.selectedAccountData.value as Resource.Error<*>).error)

                    return
                }
                if (viewModel.selectedAccountData.value is Resource.Success<*>) {
                    val account = (viewModel.selectedAccountData.value as Resource.Success<*>).data as TradingAccount
                    // The stats are blanked until pnlData and marginData emit figures for the
                    // newly selected account.
                    binding.equity.text = ""
                    binding.invested.text = ""
                    binding.pl.text = ""
                    binding.positions.text = ""
                    binding.accountName.text = account.customName
                    binding.accountNumber.text = account.login
                    // Fiat balances get 2 decimals and other currencies 4, always with a sign and
                    // the account currency. The same rule is applied again when margin data
                    // arrives.
                    binding.accountBalance.text = account.balance.format(
                        if (account.currency.isFiat) 2 else 4,
                        sign = true,
                        currency = account.currency
                    )
                }
            }
        })

        // Registered only when pnlData is non-null at this moment; otherwise no profit updates are
        // observed for this view.
        viewModel.pnlData?.observe(viewLifecycleOwner) {
            binding.pl.text = it.floatingProfit.format(
                sign = true, currency = viewModel.selectedAccount.currency)
            // Positive profit is shown green, negative red, and exactly zero black.
            binding.pl.setTextColor(getColorCompat(if (it.floatingProfit.isPositive()) R.color.brazil_green else if (it.floatingProfit.isNegative()) R.color.bright_red else R.color.black))
            binding.positions.text = it.positions.toString()
        }
        viewModel.marginData?.observe(viewLifecycleOwner) {
            binding.equity.text = it.equity.format(
                currency = viewModel.selectedAccount.currency, sign = true)
            binding.invested.text = it.margin.format(
                currency = viewModel.selectedAccount.currency, sign = true)
            binding.accountBalance.text = it.balance.format(
                if (viewModel.selectedAccount.currency.isFiat) 2 else 4,
                currency = viewModel.selectedAccount.currency,
                sign = true)
            // Cancels any animation on the refresh view, so it stops once fresh margin data has
            // arrived.
            binding.refresh.animation?.cancel()
        }
        // Success carries a Boolean. True requests the web top-up at once, and false opens the
        // explanation screen. The request_explanation_closed observer above then calls
        // requestWebTopUp.
        viewModel.successEvent.observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
            override fun onChanged(t: Resource<*>?) {
                if (viewModel.successEvent.value is Resource.Loading) {
                    showProgress(true)
                    return
                }
                if (viewModel.successEvent.value is Resource.Error<*>) {
                    val error = (viewModel.successEvent.value as Resource.Error<*>).error
                    hideProgress()
                    handleError(error)
                    return
                }
                if (viewModel.successEvent.value is Resource.Success<*>) {
                    val canTopUp = (viewModel.successEvent.value as Resource.Success<*>).data
                    hideProgress()
                    if (canTopUp as Boolean) {
                        viewModel.requestWebTopUp()
                    } else {
                        navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_top_up_explanation))
                    }
                }
            }
        })
        // Success carries the top-up URL as a String, which is handed to the web top-up
        // navigation. Loading and Error toggle the progress indicator the same way successEvent
        // does.
        viewModel.messageEvent.observe(viewLifecycleOwner, object : Observer<Resource<*>?> {
            override fun onChanged(t: Resource<*>?) {
                if (viewModel.messageEvent.value is Resource.Loading) {
                    showProgress(true)
                    return
                }
                if (viewModel.messageEvent.value is Resource.Error<*>) {
                    val error = (viewModel.messageEvent.value as Resource.Error<*>).error
                    hideProgress()
                    handleError(error)
                    return
                }
                if (viewModel.messageEvent.value is Resource.Success<*>) {
                    val url = (viewModel.messageEvent.value as Resource.Success<*>).data
                    hideProgress()
                    navigateTo(PayBaseNavigation.WebTopUpTradingNavigation(url as String))
                }
            }
        })
    }

    /**
     * Each tab's customView is cast to AppCompatTextView, so every tab must have one. Leaving a
     * tab also hides the search container.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as AppCompatTextView).setRegularText()
            searchVisible = false
            binding.searchContainer.setGone()
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.customView as AppCompatTextView).setBoldText()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from another screen refreshes the data behind
        // openAccountSelection.
        viewModel.loadCaltaNex(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listeners added in initViews and onDataBound. Nulling the field keeps a
        // later call from removing a stale instance.
        binding.tabs.removeOnTabSelectedListener(tabListener)
        backStackListener?.let {
            childFragmentManager.removeOnBackStackChangedListener(it)
            childFragmentManager.removeFragmentOnAttachListener(it)
        }
        backStackListener = null
    }

    fun selectFirstTab() {
        // Waits 500 ms before selecting the first tab, then asks the bottom panel fragment to
        // select its filter tab as well.
        binding.tabs.postDelayed({
            binding.tabs.getTabAt(0)?.select()
            bottomPanelFragment?.let { it.runWhenViewCreated(SelectFilterTabAction(it)) }
        }, 500)
    }

    /** The name InvestClickListener (Java) calls it by. */
    fun showAccountPicker() = openAccountSelection()

    companion object {
        /** The delegated properties of this screen, as the decompiled click listener reads them. */
        @JvmField
        val properties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }

    fun openAccountSelection() {
        // Uses the loaded list only when caltaNexData holds a success. Otherwise, or when the list
        // is empty, nothing is opened.
        val accounts = if (viewModel.caltaNexData.isLiveDataSuccess)
            viewModel.caltaNexData.requireSuccessData() else mutableListOf<TradingAccount>()
        if (accounts.isNotEmpty()) {
            navigateSafely(NavigateToSelectAccountDirections(accounts.toTypedArray()))
        }
    }
}
