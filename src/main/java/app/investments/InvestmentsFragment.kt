/*
 * Shows the selected account's open orders and its watchlist in two lists under one tab group,
 * with swipe-to-refresh and empty-state prompts. Data goes from InvestmentsViewModel's ordersState
 * and symbolsState into InvestmentsObserver and WatchlistObserver, which fill the adapters and
 * toggle views on this fragment's binding. Orders reload through a single main-thread Handler loop
 * that starts in onResume and stops in onPause. The watchlist reloads only on demand. Other
 * screens signal back through Boolean flags in the current back stack entry's saved state, which
 * small observer classes act on and then clear.
 */
package app.investments

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.invest.TradingLevelChecker
import app.ui.progress.ProgressFragment
import app.ui.util.getSavedStateLiveData
import app.ui.util.runWhenViewCreated
import app.valrador.PeriodRadioListener
import com.google.android.material.card.MaterialCardView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.TradingAccount
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.landarix.nagapay.databinding.FragmentInvestmentsBinding
import app.invest.NavigateToSeldeMex
import app.ui.util.navigateSafely

class InvestmentsFragment : ProgressFragment(R.layout.fragment_investments) {

    val binding by viewBinding(FragmentInvestmentsBinding::bind)
    val viewModel by viewModel<InvestmentsViewModel>()
    override fun createViewModel(): InvestmentsViewModel = viewModel

    private val localViewModel by graphViewModel<TradingLevelChecker>(R.id.invest_graph)

    val investmentsAdapter by inject<InvestmentsAdapter>()
    val watchlistAdapter by inject<WatchlistAdapter>()

    private val handler = Handler(Looper.getMainLooper())
    private val refreshInterval = 5000L // 5 seconds

    // Periodically reloads the orders while the screen is resumed
    private val refreshTask = Runnable { refreshInvestments() }

    // Which tab is checked when the views are bound
    var showWatchlist = true

    /**
     * Set by whoever hosts this fragment, and no-ops until then. onCountChanged gets the order
     * count after each successful load.
     */
    var onCountChanged: (Int) -> Unit = {}
    var onPageReady: () -> Unit = {}
    var onSearchRequested: () -> Unit = {}

    override fun initViews() {
        with(binding.investmentsList) {
            layoutManager = LinearLayoutManager(activity)
            adapter = investmentsAdapter
            // With no item animator, the reload every five seconds swaps rows without animating
            // them.
            itemAnimator = null
            investmentsAdapter.onOrderClick = {
                OrderClickHandler(this@InvestmentsFragment)(it)
            }
        }

        with(binding.watchlistList) {
            layoutManager = LinearLayoutManager(activity)
            adapter = watchlistAdapter
            itemAnimator = null
            watchlistAdapter.onSymbolClick = {
                SymbolClickHandler(this@InvestmentsFragment)(it)
            }
        }

        with(binding.refreshLayout) {
            setColorSchemeResources(R.color.colorAccent)
            // A swipe reloads both lists. Each observer clears isRefreshing on its own success, so
            // the spinner stops when the first of the two loads succeeds.
            setOnRefreshListener {
                refreshInvestments()
                refreshWatchlist()
            }
        }

        // Only the watchlist loads here. The orders' first load comes from onResume, which also
        // starts the refresh loop.
        runWhenViewCreated {
            refreshWatchlist()
        }
    }

    override fun onDataBound() {
        with(binding) {
            history.setOnClickListener { navigateToHistory() }
            searchIcon.setOnClickListener { showSearch() }

            emptyInvestmentsPlaceholder.button.setOnClickListener {
                // Popping up to invest_graph inclusive removes the whole graph from the back stack
                // before opening the trade screen, so Back does not return here. The deposit
                // prompt below does the same for purchase options.
                findNavController().navigate(
                    InvestmentsFragmentDirections.actionInvestmentsToTrade(),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.invest_graph, true)
                        .build()
                )
            }

            emptyInvestmentsDepositPlaceholder.button.setOnClickListener {
                findNavController().navigate(
                    InvestmentsFragmentDirections.actionInvestmentsToPurchaseOptions(),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.invest_graph, true)
                        .build()
                )
            }

            emptyWatchlistPlaceholder.button.setOnClickListener { showSearch() }

            // The listener is attached before check so that the initial tab selection also reaches
            // PeriodRadioListener. When showWatchlist is true the watchlist tab is picked, and
            // when it is false the investments tab is picked.
            investType.setOnCheckedChangeListener(PeriodRadioListener(this@InvestmentsFragment))
            investType.check(if (showWatchlist) R.id.watchlist else R.id.investments)

            (retakeLayout.root as MaterialCardView).setOnClickListener {
                findNavController().navigate(R.id.global_riskKnowledge)
            }
        }
    }

    override fun loadData() {
        // If getSavedStateLiveData returns null, no search request is observed. Otherwise every
        // value under request_show_search calls onSearchRequested.
        getSavedStateLiveData<Unit>("request_show_search")?.observe(viewLifecycleOwner) {
            onSearchRequested()
        }

        // The LiveData is passed in as well, because the observer reads its current value rather
        // than the emitted argument.
        viewModel.ordersState.observe(viewLifecycleOwner, InvestmentsObserver(
            viewModel.ordersState, this, this, this, false, this, this
        ))

        viewModel.symbolsState.observe(viewLifecycleOwner, WatchlistObserver(
            viewModel.symbolsState, this, this, this, false, this, this
        ))

        val navController = findNavController()

        // Each flag is a one-shot signal: another screen stores a Boolean, the observer acts on it
        // and writes null back, and the null emission that follows is ignored. For example,
        // setting orders_updated to true triggers one refreshInvestments call and then resets the
        // flag.
        navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean>("switch_to_investments")
                .observe(viewLifecycleOwner, SwitchToInvestmentsObserver(handle, "switch_to_investments", this))
        }

        navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean>("watchlist_updated")
                .observe(viewLifecycleOwner, WatchlistUpdatedObserver(handle, "watchlist_updated", this))
        }

        navController.currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean>("orders_updated")
                .observe(viewLifecycleOwner, OrdersUpdatedObserver(handle, "orders_updated", this))
        }
    }

    override fun onPause() {
        super.onPause()
        // Stop the loop when user is not on this screen
        handler.removeCallbacks(refreshTask)
    }

    override fun onResume() {
        super.onResume()
        // Start the loop immediately
        refreshInvestments()
    }

    /**
     * Removing before posting keeps at most one pending refreshTask, so any manual call restarts
     * the countdown. With the last post at 0 s, a swipe at 3 s moves the next automatic reload
     * from 5 s to 8 s.
     */
    fun refreshInvestments() {
        handler.removeCallbacks(refreshTask)
        viewModel.reloadOrders(viewModel.tradingAccount)
        handler.postDelayed(refreshTask, refreshInterval)
    }

    /**
     * The view model's account is replaced before the reloads because refreshInvestments and
     * refreshWatchlist read it from there.
     */
    fun onTradingAccountChanged(tradingAccount: TradingAccount) {
        watchlistAdapter.selectedPosition = tradingAccount.brokerServerId
        investmentsAdapter.selectedPosition = tradingAccount.brokerServerId

        viewModel.tradingAccount = tradingAccount
        refreshInvestments()
        refreshWatchlist()
    }

    fun refreshWatchlist() {
        viewModel.loadWatchlist(viewModel.tradingAccount)
    }

    /** The graph's level checker (retake prompt), as the page's actions read it. */
    fun getSharedViewModel(): TradingLevelChecker = localViewModel

    /** The closed-trades history of the selected account. */
    fun navigateToHistory() = navigateSafely(NavigateToSeldeMex(viewModel.tradingAccount))

    /** Opens the instrument search of the invest page. */
    fun showSearch() = onSearchRequested()
}
