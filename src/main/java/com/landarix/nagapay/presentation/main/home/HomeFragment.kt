/*
 * Runs the home screen: it shows the account balance, taken from the first card in the list, a
 * pager of cards, and a card-transactions child fragment inside a MotionLayout that can be
 * collapsed or extended. initViews sets up the views, inserts the child fragment and restores the
 * last motion state. onDataBound wires the click and transition listeners. loadData observes the
 * cards resource and the one-shot results that other destinations leave in the back-stack saved
 * state. onResume reloads the cards and the transaction list. Two pieces of state are shared
 * across these methods: selectedTransition, which remembers the motion state, and the visibility
 * of balanceProgress, which fadeBalance sets and the cards observer reads.
 */
package com.landarix.nagapay.presentation.main.home

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.cardtransaction.CardTransactionsFragmentArgs
import com.landarix.nagapay.R
import naga.api.Resource
import ui.binding.BottomNotificationBinding
import com.landarix.nagapay.databinding.FragmentHomeBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.CardStatus
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TopUpViaCard
import com.landarix.nagapay.presentation.entity.TopUpViaTradingAccount
import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setSoftInputMode
import app.ui.util.setVisible
import app.ui.util.showBottomMenu
import app.ui.util.startPostponedTransitionWhenReady
import app.extensions.formatAmount
import app.ui.home.CardAdapter
import app.ui.home.HomeClickListener
import app.ui.home.HomeViewModel
import app.ui.home.NavigateToCardDelivered
import app.ui.home.NavigateToCardDetails
import app.mainnav.NavReadyCheck
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.progress.ProgressFragment

class HomeFragment : ProgressFragment(R.layout.fragment_home), NavReadyCheck {

    /**
     * Id of the last completed MotionLayout state. It is written in onTransitionCompleted and read
     * in initViews, so a rebuilt view reopens collapsed or extended as before. It starts as the
     * collapsed base state.
     */
    private var selectedTransition = R.id.base_transaction

    /**
     * Cards with DELIVERY status open the delivered screen; every other status opens card details.
     */
    val pagerAdapter = CardAdapter().apply {
        onCardClickListener = { card ->
            if (card.status == CardStatus.DELIVERY) {
                navigateSafely(NavigateToCardDelivered(card))
            } else {
                navigateSafely(NavigateToCardDetails(card))
            }
        }
    }

    override fun createViewModel(): HomeViewModel {
        return viewModel
    }

    /**
     * Dims the balance, currency and top-up button to 0.1 alpha over 200 ms and disables top-up.
     * Showing balanceProgress also marks a balance reload as pending, and the Success branch of
     * loadData checks for it to fade everything back in.
     */
    fun fadeBalance() {
        with(binding) {
            balanceProgress.setVisible()
            accountBalanceCount.animate().setDuration(200L).alpha(.1f).start()
            accountBalanceCurrency.animate().setDuration(200L).alpha(.1f).start()
            topUp.animate().setDuration(200L).alpha(.1f).start()
            topUp.isEnabled = false
        }
    }

    /**
     * Before navigation, collapses the motion layout to its start, hides the search keyboard and
     * scrolls the transactions list to the top. It always returns true.
     */
    override fun isReady(): Boolean {
        with(binding) {
            root.setTransition(R.id.transactionsMotion)
            root.setProgress(0f)
        }
        transactionsFragment.run {
            hideKeyboard(binding.searchInput)
            binding.transactionsList.scrollToPosition(0)
        }
        return true
    }

    val binding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Rebinds from the root view on every access, so it may only be used while the view exists.
     */
    private val cardBinding get() = BottomNotificationBinding.bind(binding.root)

    val viewModel by viewModel<HomeViewModel>()

    /**
     * Created lazily once per fragment instance, so the same child and its callbacks survive view
     * recreation. Its argument is the empty card.
     */
    private val transactionsFragment: CardTransactionsFragment by lazy {
        CardTransactionsFragment().apply {
            arguments = CardTransactionsFragmentArgs(Card.EMPTY_CARD).toBundle()
            onSearchClick = ShowTransactionsAction(this@HomeFragment)
            onStatisticClick = RefreshHomeAction(this@HomeFragment)
            onFilterClick = SetTransactionsMotionAction(this@HomeFragment)
            // Receives both the child and this fragment, unlike the other callbacks, which get
            // only this fragment.
            onTopUpClick = TapTopUpAction(this, this@HomeFragment)
        }
    }

    override fun initViews() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        showBottomMenu()
        startPostponedTransitionWhenReady()
        with(binding) {
            balanceSkeleton.startLoading()
            // EUR accounts show the IBAN; all other currencies show the account number.
            bankDetails.text = if(viewModel.currency == Currency.EUR) {
                getString(R.string.iban) + ": " + viewModel.iban
            } else {
                getString(R.string.account_number) + ": " + viewModel.accountNumber
            }
            root.setTouchableViews(binding.transactionsContainer)
            // Keeps up to two pages on each side alive. The cast below relies on the pager's first
            // child being its internal RecyclerView, whose overscroll glow it turns off.
            viewPager.apply {
                offscreenPageLimit = 2
                adapter = pagerAdapter
            }
            (viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        }
        // replace rather than add, so a second initViews on a new view swaps in the same child
        // instance instead of stacking another copy.
        with(childFragmentManager) {
            beginTransaction().replace(
                R.id.transactionsContainer,
                transactionsFragment,
            ).commit()
        }
        // Restores the saved state. For example, leaving while extended stores
        // transactions_extended, so the layout jumps to the end with progress 1. Any other id
        // leaves the layout unchanged.
        when (selectedTransition) {
            R.id.base_transaction -> binding.root.apply {
                setTransition(R.id.transactionsMotion)
                setProgress(0f)
            }
            R.id.transactions_extended -> binding.root.apply {
                setTransition(R.id.transactionsMotion)
                transitionToEnd()
                setProgress(1f)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        with(binding) {
            // The same listener type serves top-up with argument 0 and bank details with argument
            // 1.
            topUp.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            root.setTransitionListener(object : TransitionListener {
                override fun onTransitionStarted(
                    layout: MotionLayout,
                    startId: Int,
                    endId: Int
                ) {

                }

                override fun onTransitionChange(
                    layout: MotionLayout,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                    // Only transitions that start from the base state feed their progress to the
                    // child header. A swipe halfway open passes 0.5.
                    if (startId == R.id.base_transaction) {
                        transactionsFragment.updateHeaderProgress(progress)
                    }
                }

                override fun onTransitionTrigger(layout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
                }

                // Records the final state and snaps the header to 0 for the base state, or 1 for
                // any other.
                override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
                    selectedTransition = currentId
                    transactionsFragment.updateHeaderProgress(if (currentId == R.id.base_transaction) 0f else 1f)
                }
            })
            bankDetails.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
        }
    }

    override fun loadData() {
        viewModel.cardsState.observe(viewLifecycleOwner) {
            // Reads the LiveData's current value rather than the lambda argument.
            when (val resource = viewModel.cardsState.value) {
                is Resource.Loading -> setLoading(false)
                null -> Unit
                is Resource.Error -> {
                    dismissProgress()
                    handleError(resource.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    //put front card balance to account balance
                    val cards = resource.data
                    // first() throws if the success list is empty, so at least one card is
                    // expected.
                    val card = cards.first()
                    binding.balanceSkeleton.also { skeleton ->
                        skeleton.stopLoading()
                        binding.balanceLayout.setVisible()
                        binding.accountBalanceCurrency.text = card.currency.symbol
                        // A visible progress means fadeBalance ran. The balance fades back in and
                        // its text changes only when the alpha animation ends. Otherwise the text
                        // is set at once.
                        if (binding.balanceProgress.visibility == View.VISIBLE) {
                            binding.apply {
                                topUp.isEnabled = true
                                balanceProgress.setGone()
                                accountBalanceCount.animate().setDuration(200L)
                                    .alpha(1f).withEndAction {
                                        accountBalanceCount.text = card.balance.formatAmount()
                                    }.start()
                                accountBalanceCurrency.animate().setDuration(200L)
                                    .alpha(1f).start()
                                topUp.animate().setDuration(200L)
                                    .alpha(1f).start()
                            }
                        } else {
                            with(binding) {
                                accountBalanceCount.text = card.balance.formatAmount()
                            }
                        }
                    }
                    with(binding) {
                        cardsSkeleton.stopLoading()
                    }
                    // Replaces the adapter's list in place, then rebinds every page.
                    pagerAdapter.run {
                        this.cards.clear()
                        this.cards.addAll(cards)
                        notifyDataSetChanged()
                    }
                }
            }
        }

        // results handed back by other destinations; each is cleared once handled
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean?>("request_update_balance")
            ?.apply {
                // Any non-null result fades the balance and sets the child's scrollToTopPending
                // flag.
                observe(viewLifecycleOwner) {
                    if (it != null) {
                        fadeBalance()
                        transactionsFragment.scrollToTopPending = true
                        // Writing null goes back into the saved state, so the same result is not
                        // handled again when the view is recreated; the null check then skips it.
                        value = null
                    }
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean?>("request_issued")
            ?.apply {
                observe(viewLifecycleOwner) {
                    if (it != null) {
                        // Shows the issue-card success notification once, then clears the key like
                        // the other results.
                        cardBinding.bottomNotification.showSuccess(R.string.issue_card_success)
                        value = null
                    }
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<TopUpViaTradingAccount?>("request_top_up_via_trading_account")
            ?.apply {
                observe(viewLifecycleOwner) {
                    if (it != null) {
                        // The amount is formatted with no minimum fraction digits, in the
                        // transfer's currency.
                        val formattedAmount = it.amount.formatAmount(minFractionDigits = 0, currency = it.currency)
                        cardBinding.bottomNotification.showSuccess(
                            if (it.funded) {
                                getString(R.string.add_money_transferred, formattedAmount)
                            } else {
                                getString(R.string.add_money_transfer_under_review, formattedAmount)
                            }
                        )
                        fadeBalance()
                        transactionsFragment.scrollToTopPending = true
                        value = null
                    }
                }
            }

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<TopUpViaCard?>("request_top_up_via_card")
            ?.apply {
                observe(viewLifecycleOwner) {
                    if (it != null) {
                        // Only a successful card top-up fades the balance and flags the scroll.
                        if (it.isSuccessful) {
                            val formattedAmount =
                                it.amount.formatAmount(minFractionDigits = 0, currency = it.currency)
                            cardBinding.bottomNotification.showSuccess(
                                getString(R.string.add_money_deposited, formattedAmount)
                            )
                            fadeBalance()
                            transactionsFragment.scrollToTopPending = true
                        } else {
                            // A failed top-up shows the cancelled message with the fail animation
                            // and leaves the balance as it is.
                            cardBinding.bottomNotification.show(
                                getString(R.string.add_money_cancelled),
                                R.raw.fail,
                                false
                            )
                        }
                        value = null
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and its result reaches the cardsState observer set up in loadData.
        // The child's transaction adapter is refreshed as well.
        viewModel.loadCards()
        transactionsFragment.adapter.refresh()
    }
}
