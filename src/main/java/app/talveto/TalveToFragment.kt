/*
 * Hosts a MotionLayout sheet that holds a child accounts fragment and shows the trading balance
 * above it. initViews attaches the child, jumps the sheet to its end state if the last completed
 * transition ended at progress 1, and starts a cached-first balance load plus the child's method
 * load. onDataBound wires the transition callbacks to collapse the child's search. loadData
 * renders each balance update. The child's search callbacks drive the sheet: expanding moves it to
 * its end state, and collapsing shows the progress bar, dims the amount label and reloads the
 * balance without the cached value.
 */
package app.talveto

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.base.BaseFragment
import app.caltanex.TalveToAccountsFragment
import app.ui.util.handleError
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.extensions.formatAmount
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import naga.api.Resource
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.landarix.nagapay.databinding.FragmentCryptoTradingBinding as FragmentTalveToBinding
import java.math.BigDecimal

class TalveToFragment : BaseFragment(R.layout.fragment_crypto_trading) {

    val binding: FragmentTalveToBinding by viewBinding(FragmentTalveToBinding::bind)
    /**
     * Set only in onTransitionCompleted; as a fragment field it outlives the view, so initViews
     * can restore the end state on a new view.
     */
    private var sheetProgress = 0f

    /**
     * Resolved through Koin on first access only; SYNCHRONIZED guards that first creation.
     */
    private val tradingViewModel: TradingBalanceViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<TradingBalanceViewModel>()
    }

    val viewModel: TradingBalanceViewModel
        get() = tradingViewModel
    override fun createViewModel() = viewModel

    /**
     * Updated only on the non-animated branch of loadData; the animated branch hands the balance
     * to ViewUpdateTask instead.
     */
    var liveBalance = BigDecimal.ZERO

    // Lazily created child fragment that lists the trading accounts
    val accountsViewModel: TalveToAccountsFragment by lazy {
        // Created once per fragment instance, so each initViews call puts the same child back into
        // the container.
        TalveToAccountsFragment().apply {
            onSearchExpanded = {
                if (this@TalveToFragment.binding.motionLayout.currentState == R.id.accounts_extended) {
                    // already extended: collapse the search
                    collapseSearchIfExpanded()
                } else {
                    // otherwise move the sheet to its end state
                    this@TalveToFragment.binding.motionLayout.transitionToEnd()
                }
            }

            // Ends with loadTradingBalance(false), so the next balance arrives while the progress
            // bar is visible and loadData takes its animated branch.
            onSearchCollapsed = {
                this@TalveToFragment.binding.tradingBalanceProgress.setVisible()
                this@TalveToFragment.binding.tradingApproxAmountLabel.animate().setDuration(200).alpha(.1f).start()
                this@TalveToFragment.viewModel.loadTradingBalance(false)
            }
        }
    }

    override fun initViews() {
        // only the accounts container receives touches on the motion layout
        binding.motionLayout.apply {
            setTouchableViews(
                binding.accountsContainer,
            )
        }

        // replace keeps a single child in the container when initViews runs again on a new view.
        childFragmentManager.beginTransaction().replace(R.id.accountsContainer, accountsViewModel).commit()

        // Exact float comparison: a stored 0f or any value below 1 leaves the sheet at its start
        // state.
        if (sheetProgress == 1f) {
            binding.motionLayout.apply {
                transitionToEnd()
                setProgress(1f)
            }
        }

        // true emits the stored balance first, so an amount shows before the network result
        // arrives.
        viewModel.loadTradingBalance(true)
        accountsViewModel.viewModel.loadTradingMethods()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {

            override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                // collapse the search once the sheet reaches its end
                if (progress == 1.0f) {
                    accountsViewModel.collapseSearchIfExpanded()
                }
            }

            override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
                // Only completed transitions are recorded, so a mid-drag value never reaches
                // initViews.
                sheetProgress = layout.progress

                when (sheetProgress) {
                    // At the start state the search is collapsed and the search container is
                    // swapped for the collapsed container.
                    0f -> accountsViewModel.apply {
                        collapseSearch()
                        binding.searchContainer.setInvisible()
                        binding.collapsedContainer.setVisible()
                    }
                    // Any other progress value leaves the child as it is.
                    1f -> accountsViewModel.collapseSearchIfExpanded()
                }
            }

        })
    }

    override fun loadData() {
        viewModel.balanceLiveData.observe(viewLifecycleOwner) { response ->
            when (val data = viewModel.balanceLiveData.value) {
                is Resource.Loading -> {  /* no-op */
                }
                is Resource.Error -> handleError(data.error)
                is Resource.Success -> data.data.let {
                    binding.tradingAccountBalanceCurrency.text = it.currency.symbol

                    // if loading is visible, animate it
                    if (binding.tradingBalanceProgress.visibility == View.VISIBLE) {
                        // When the progress bar is showing, as after onSearchCollapsed, it is
                        // hidden and the label fades from 0.1 back to 1 over 200 ms, with the
                        // balance applied only at the end of the fade.
                        binding.tradingBalanceProgress.setGone()
                        // fade the approx amount label back in
                        binding.tradingApproxAmountLabel.animate()
                            .setDuration(200)
                            .alpha(1f)
                            .withEndAction(ViewUpdateTask(this@TalveToFragment, it))
                            .start()

                    } else {
                        // update balance count
                        liveBalance = it.liveBalance
                        // With the bar hidden, a cached emission and then a network emission both
                        // land here, so the count is set twice in a row.
                        binding.tradingAccountBalanceCount.text = it.liveBalance.formatAmount()
                    }
                }
                else -> Unit
            }
        }
    }
}
