/*
 * Shows two paged lists on one screen, a leaderboard and an activity feed, under a shared
 * swipe-to-refresh layout with a board selector that picks which one is checked. initViews sets up
 * both lists and starts loading them, onDataBound attaches load-state listeners and click
 * handlers, and loadData reacts to results that other destinations leave in the back-stack saved
 * state. Each load either reuses a paging flow cached in the view model or builds a new one when
 * the filter or the mock flag changed, then replaces the previous collector job. The load-state
 * listeners swap skeletons, content groups and the empty placeholder with transitions and pass
 * source errors to handleError.
 */
package app.autocopy

import app.ui.widgets.FooterLoadStateAdapter
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.progress.ProgressFragment
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.LeaderboardFilter
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.main.invest.autocopy.manage.ManageAutocopyFragment
import app.data.repository.ActivityFeedFlow
import com.landarix.nagapay.databinding.FragmentAutocopyBinding
import app.extensions.withSnapshotBy
import app.invest.TradingLevelChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.valrador.PeriodRadioListener
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.koin.getViewModel
import app.extensions.ContentTransition
import com.google.android.material.transition.MaterialFadeThrough
import app.ui.util.handleError
import app.ui.util.runWhenViewCreated
import app.ui.util.setDarkStatusBar

class AutocopyFragment : ProgressFragment(R.layout.fragment_autocopy) {

    private val viewModel: AutocopyViewModel by viewModel()

    val binding by viewBinding(FragmentAutocopyBinding::bind)

    /**
     * Hands ProgressFragment the same Koin instance the fragment uses, so both work on one view
     * model.
     */
    override fun createViewModel(): AutocopyViewModel = viewModel

    // View model scoped to the invest navigation graph
    val graphViewModel: TradingLevelChecker by lazy {
        // Lazy, so the graph's back-stack entry is looked up on first use; other destinations in
        // that graph get the same instance.
        val storeOwner = findNavController().getViewModelStoreOwner(R.id.invest_graph)
        getKoin().getViewModel(owner = { ViewModelOwner.from(storeOwner) }, clazz = TradingLevelChecker::class)
    }

    /**
     * Both adapters are created once per fragment instance, so they and their loaded pages outlive
     * view recreation.
     */
    val leaderboardAdapter by lazy {
        LeaderboardAdapter().apply {
            onItemClickListener = LeaderboardUserClickHandler(this@AutocopyFragment)
        }
    }
    val activityAdapter by lazy {
        AutocopyFeedAdapter().apply {
            onItemClick = ImageTransitionClickHandler(this@AutocopyFragment)
        }
    }

    /**
     * Read in onDataBound to decide which board is checked first.
     */
    var showActivityFeed: Boolean = false

    /**
     * Holds the running collectors so that each reload can cancel the previous one before starting
     * another.
     */
    private var activityFeedJob: Job? = null
    private var leaderboardJob: Job? = null

    /**
     * A refresh not started by the swipe gesture swaps both groups for the leaderboard skeleton; a
     * swipe keeps the current content under the spinner. Content is revealed once refresh is idle
     * and prepend has reached its end. Refresh, prepend and append errors are checked separately,
     * so one callback can call handleError up to three times.
     */
    val leaderboardLoadStateListener: (CombinedLoadStates) -> Unit =
        { states ->
            if (states.refresh is LoadState.Loading && !binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.withSnapshotBy(MaterialFadeThrough()) {
                    binding.emptyActivityPlaceholder.root.isVisible = false
                    binding.leaderboardGroup.isGone = true
                    binding.leaderboardSkeleton.isVisible = true
                    binding.activityGroup.isGone = true
                    binding.activitySkeleton.isVisible = false
                }
            } else if (states.refresh is LoadState.NotLoading && states.prepend.endOfPaginationReached) {
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.withSnapshotBy(ContentTransition().apply {
                    targetView = null
                    duration = 500L
                }) {
                    binding.leaderboardGroup.isVisible = true
                    binding.leaderboardSkeleton.isGone = true
                }
            }
            (states.source.refresh as? LoadState.Error)?.let { handleError(it.error) }
            (states.source.prepend as? LoadState.Error)?.let { handleError(it.error) }
            (states.source.append as? LoadState.Error)?.let { handleError(it.error) }
        }
    /**
     * Same flow as the leaderboard listener, except the finished state picks between the list and
     * the empty placeholder.
     */
    val activityLoadStateListener: (CombinedLoadStates) -> Unit =
        { states ->
            if (states.refresh is LoadState.Loading && !binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.withSnapshotBy(MaterialFadeThrough()) {
                    binding.emptyActivityPlaceholder.root.isVisible = false
                    binding.leaderboardGroup.isGone = true
                    binding.activityGroup.isGone = true
                    binding.activitySkeleton.isVisible = true
                }
            } else if (states.refresh is LoadState.NotLoading && states.prepend.endOfPaginationReached) {
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.withSnapshotBy(ContentTransition().apply {
                    targetView = null
                    duration = 500L
                }) {
                    // Everything is hidden first so that at most one of list or placeholder ends
                    // up visible. An empty first page with no more pages gives itemCount 0 and
                    // shows the placeholder; five items show the list; zero items with more pages
                    // pending show neither.
                    binding.activityGroup.isVisible = false
                    binding.activitySkeleton.isVisible = false
                    binding.emptyActivityPlaceholder.root.isVisible =
                        states.append.endOfPaginationReached && activityAdapter.itemCount == 0
                    if (activityAdapter.itemCount != 0) {
                        binding.activityGroup.isVisible = true
                    }
                }
            }
            (states.source.refresh as? LoadState.Error)?.let { handleError(it.error) }
            (states.source.prepend as? LoadState.Error)?.let { handleError(it.error) }
            (states.source.append as? LoadState.Error)?.let { handleError(it.error) }
        }

    init {
        // Applies the dark status bar once the fragment reaches the CREATED state.
        lifecycleScope.launchWhenCreated { setDarkStatusBar() }
    }

    override fun initViews() = binding.run {
        leaderboardList.layoutManager = LinearLayoutManager(requireActivity())
        leaderboardList.adapter = leaderboardAdapter.withLoadStateFooter(FooterLoadStateAdapter())
        // Turns off item animations, so submitted pages and refreshes redraw without animating.
        leaderboardList.itemAnimator = null
        activityList.layoutManager = LinearLayoutManager(requireActivity())
        activityList.adapter = activityAdapter.withLoadStateFooter(FooterLoadStateAdapter())
        activityList.itemAnimator = null

        refreshLayout.setColorSchemeResources(R.color.colorAccent)
        // Refreshes both adapters whichever board is shown. isRefreshing is already true here, so
        // the listeners skip the skeleton.
        refreshLayout.setOnRefreshListener {
            activityAdapter.refresh()
            leaderboardAdapter.refresh()
        }

        filterIcon.isSelected = viewModel.initialized
        updateSortLabel()

        // Both loads pass the view model's current values, so after view recreation they find
        // their cached flows and reuse them.
        loadLeaderboard(viewModel.filter)
        loadActivityFeed(viewModel.initialized)

        runWhenViewCreated(RetakeLayoutUpdater(this@AutocopyFragment))
    }

    override fun onDataBound() {
        // The listeners touch the binding, so they are attached here and removed in onDestroyView.
        // Because the adapters outlive the view, skipping removal would leave them calling into a
        // destroyed binding and stack duplicates on the next add.
        leaderboardAdapter.addLoadStateListener(leaderboardLoadStateListener)
        activityAdapter.addLoadStateListener(activityLoadStateListener)

        binding.manage.setOnClickListener(LeaderboardClickListener(this, 0))

        binding.emptyActivityPlaceholder.checkLeaderboard.setOnClickListener(LeaderboardClickListener(this, 1))

        binding.calendarIcon.setOnClickListener(LeaderboardClickListener(this, 2))

        binding.filterIcon.setOnClickListener(LeaderboardClickListener(this, 3))

        binding.boardType.setOnCheckedChangeListener(
            PeriodRadioListener(this)
        )
        // The listener is set before check, so the initial selection is delivered to it.
        binding.boardType.check(if (showActivityFeed) R.id.activityFeed else R.id.leaderboard)

        binding.retakeLayout.retake.setOnClickListener(LeaderboardClickListener(this, 4))
    }

    override fun loadData() {
        val resultKey = ManageAutocopyFragment.OPEN_LEADERBOARD_KEY
        // A non-null result switches to the leaderboard and is then reset to null. The reset
        // re-notifies this observer with null, which the let ignores, so each result is handled
        // once.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean?>(resultKey)
                .observe(viewLifecycleOwner) {
                    it?.let {
                        binding.boardType.check(R.id.leaderboard)
                        handle.getLiveData<Boolean?>(resultKey).value = null
                    }
                }
        }

        // A "trader_updated" result scrolls the leaderboard to the top and reloads it, then is
        // cleared in the same way.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean?>("trader_updated")
                .observe(viewLifecycleOwner) {
                    it?.let {
                        binding.leaderboardList.scrollToPosition(0)
                        leaderboardAdapter.refresh()
                        handle.getLiveData<Boolean?>("trader_updated").value = null
                    }
                }
        }
    }

    fun updateSortLabel() = binding.run {
        // The label embeds the filter's own string; the calendar icon shows as selected for any
        // timeframe other than THIS_MONTH.
        sortLabel.text = getString(R.string.autocopy_sort_label, getString(viewModel.filter.resId))
        calendarIcon.isSelected = viewModel.filter != LeaderboardFilter.THIS_MONTH
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the additions in onDataBound.
        leaderboardAdapter.removeLoadStateListener(leaderboardLoadStateListener)
        activityAdapter.removeLoadStateListener(activityLoadStateListener)
    }

    fun loadActivityFeed(loadMock: Boolean) {
        // Reuses the cached paging flow unless the flag changed
        val cachedFeed = viewModel.activityFeedFlow
        // Example: with initialized false, a call with true stores true, requests pages of 20 with
        // the mock flag set and caches the new flow; a second call with true reuses it.
        val feed = if (loadMock != viewModel.initialized || cachedFeed == null) {
            viewModel.initialized = loadMock
            val repository = viewModel.tradingRepository
            val pages = repository.cloudDataSource.getActivityFeed(loadMock, 20)
            // cachedIn on viewModelScope keeps loaded pages across view recreation and shares them
            // with later collectors.
            ActivityFeedPagingFlow(ActivityFeedFlow(pages, repository), viewModel)
                .cachedIn(viewModel.viewModelScope)
                .also { viewModel.activityFeedFlow = it }
        } else {
            cachedFeed
        }
        // Every call replaces the previous collector; collectLatest drops an unfinished submit when a
        // newer PagingData arrives.
        activityFeedJob?.cancel()
        // Runs in the fragment's lifecycleScope, not the view's, so it lasts until it is cancelled
        // here or the fragment is destroyed.
        activityFeedJob = lifecycleScope.launch {
            feed.collectLatest {
                activityAdapter.submitData(it)
            }
        }
    }

    fun loadLeaderboard(filter: LeaderboardFilter) {
        runWhenViewCreated {
            // Reuses the cached paging flow unless the timeframe changed
            val cachedLeaderboard = viewModel.leaderboardFlow
            // Example: with THIS_MONTH stored and a cached flow, THIS_MONTH reuses it; any other
            // filter is stored first and then used to request pages of 20 by its value.
            val leaderboard = if (filter == viewModel.filter && cachedLeaderboard != null) {
                cachedLeaderboard
            } else {
                viewModel.filter = filter
                val pages = viewModel.tradingRepository.cloudDataSource.getLeaderboard(filter.value, 20)
                LeaderboardPagingFlow(pages, viewModel)
                    .cachedIn(viewModel.viewModelScope)
                    .also { viewModel.leaderboardFlow = it }
            }
            leaderboardJob?.cancel()
            leaderboardJob = lifecycleScope.launch {
                leaderboard.collectLatest {
                    leaderboardAdapter.submitData(it)
                }
            }
        }
    }

    fun onTradingAccountChanged(tradingAccount: TradingAccount) {
        // With the filter and flag unchanged, both calls find their cached flows, so this restarts
        // the collectors on the same cached data rather than requesting new pages.
        loadLeaderboard(viewModel.filter)
        loadActivityFeed(viewModel.initialized)
    }

    companion object {
        /** The delegated properties of this screen, as the decompiled click listeners read them. */
        @JvmField
        val bindingProperties: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }
}
