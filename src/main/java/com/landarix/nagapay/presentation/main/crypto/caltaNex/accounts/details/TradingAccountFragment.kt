/*
 * Shows one trading account's balance, login, leverage and an approximate value in another
 * currency, with a child CryptoTransactionsFragment listing its transactions inside a MotionLayout
 * that slides the list between a base and an extended state. initViews renders the header,
 * attaches the child and starts its transaction load, then restores the last motion state.
 * onDataBound wires the transition callbacks and the manage bottom sheet, and loadData observes
 * the view model's LiveData and results posted to the back stack entry. Balance reloads work as a
 * pair: refreshBalance dims the balance, shows a progress indicator and reloads the account, and
 * the success that follows calls updateBalance, which ends that loading state.
 */
package com.landarix.nagapay.presentation.main.crypto.caltaNex.accounts.details

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.toolbar.ToolbarFragment
import app.extensions.setupToolbarImageButton
import app.extensions.formatAmount
import app.extensions.highlight
import app.tradingaccount.TradingAccountFragmentArgs
import tradingaccount.TradingAccountFragmentDirections
import app.tradingaccount.TradingAccountViewModel
import app.tradingaccount.loadFullTradingAccount
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.runWhenViewCreated
import app.ui.util.setGone
import app.ui.util.setNavigation
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.startPostponedTransitionWhenReady
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.landarix.nagapay.R
import naga.api.Resource
import ui.binding.BottomNotificationBinding
import com.landarix.nagapay.databinding.FragmentTradingAccountBinding
import com.landarix.nagapay.databinding.ViewTradingManageBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.TradingAccountOperation
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import com.landarix.nagapay.presentation.entity.TopUpViaPayAccount
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import crypto.transactions.CryptoTransactionsFragment

class TradingAccountFragment : ToolbarFragment(R.layout.fragment_trading_account) {

    /**
     * Of the navigation arguments, only isTransferAvailable is read here, in initViews.
     */
    private val args by navArgs<TradingAccountFragmentArgs>()

    private val viewModel: TradingAccountViewModel by viewModel()

    val binding by viewBinding(FragmentTradingAccountBinding::bind)
    private val toolbarBinding get() = BottomNotificationBinding.bind(binding.root)

    /**
     * Id of the last completed MotionLayout state, written in onTransitionCompleted and read after
     * layout in initViews. It is a fragment field, so it outlives a recreated view, and its
     * default makes a fresh screen open collapsed.
     */
    var currentTransition: Int = R.id.base_transaction
    /**
     * Main-thread handler, used only to delay the balance refresh after a top-up result.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Child fragment created once per fragment instance. Its calendar-confirm callback reloads the
     * balance, and its search-animation callback re-renders the header through updateBalance.
     */
    val transactionsViewModel by lazy {
        CryptoTransactionsFragment().apply {
            onCalendarConfirm = { refreshBalance() }
            onSearchAnimationCallbacks = this@TradingAccountFragment::updateBalance
        }
    }

    /**
     * Sheet content is inflated once and reused: the title is set in initViews and the click
     * listeners in onDataBound.
     */
    private val dialogBinding by lazy {
        ViewTradingManageBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Built on first access, which is normally the first click on manage, and dismissed in
     * onDestroy.
     */
    private val bottomSheet by lazy {
        BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme).apply {
            setContentView(dialogBinding.root)
        }
    }

    /**
     * Balance most recently rendered, assigned in updateBalance.
     */
    private var lastBalance = BigDecimal.ZERO

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        startPostponedTransitionWhenReady()

        // Renders whatever account data the view model already holds, so the header is filled
        // before any reload finishes.
        updateBalance()

        binding.motionLayout.setTouchableViews(binding.transactionsContainer)

        dialogBinding.title.text = getString(
            R.string.trading_account_manage_title,
            viewModel.tradingAccount.customName
        )

        // The transfer option is gone unless the navigation argument allows it.
        dialogBinding.transfer.setVisibleOrGone(args.isTransferAvailable)

        // replace rather than add, so running initViews again swaps in the same child instead of
        // stacking copies in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.transactionsContainer, transactionsViewModel)
            .commit()

        val tradingAccount = viewModel.tradingAccount
        transactionsViewModel.tradingAccount = tradingAccount
        // The child creates its own view model, which receives the terminal id and then loads that
        // terminal's transactions.
        val transactionViewModel = transactionsViewModel.createViewModel()
        transactionViewModel.terminalId = tradingAccount.terminalId
        transactionViewModel.loadTransactions(tradingAccount.terminalId)

        // Restores the motion state once the view has been laid out
        view?.doOnLayout {
            when (currentTransition) {
                R.id.base_transaction -> {
                    // The motion scene is reselected before jumping, so the jump applies to the
                    // transactionsMotion transition.
                    binding.motionLayout.setTransition(R.id.transactionsMotion)

                    binding.motionLayout.transitionToStart()
                }

                R.id.transactions_extended -> {
                    binding.motionLayout.setTransition(R.id.transactionsMotion)

                    binding.motionLayout.transitionToEnd()
                    // Progress is pinned to 1 and the child gets offset 1 directly, matching what
                    // onTransitionCompleted would send for a fully extended list.
                    binding.motionLayout.setProgress(1f)

                    transactionsViewModel.onSlideOffset(1f)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        with(binding) {
            motionLayout.setTransitionListener(object : TransitionAdapter() {
                override fun onTransitionChange(
                    layout: MotionLayout,
                    transitionId: Int,
                    currentId: Int,
                    progress: Float
                ) {
                    // Live progress reaches the child only when the reported transition id is
                    // base_transaction; for other ids the child's offset changes only on
                    // completion.
                    if (transitionId == R.id.base_transaction) {
                        transactionsViewModel.onSlideOffset(progress)
                    }
                }

                override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
                    // Saved so initViews can restore this state after the view is recreated.
                    currentTransition = currentId

                    when (currentId) {
                        // Every completed state other than base_transaction counts as fully slid,
                        // which gives offset 1.
                        R.id.base_transaction -> transactionsViewModel.onSlideOffset(0f)
                        else -> transactionsViewModel.onSlideOffset(1f)
                    }
                }
            })

            manage.setOnClickListener {
                bottomSheet.show()
            }

            dialogBinding.close.setOnClickListener {
                // hide keeps the dialog alive, so the same sheet can be shown again.
                bottomSheet.hide()
            }
        }

        dialogBinding.run {
            // Both buttons share one listener, which tells them apart by comparing view identity.
            topUp.setOnClickListener(onClickListener)
            transfer.setOnClickListener(onClickListener)
        }
    }

    /**
     * The sheet hides before any navigation starts. A click from any view other than topUp or
     * transfer only hides it.
     */
    private val onClickListener = View.OnClickListener {
        bottomSheet.hide()

        when (it) {
            // Top-up goes through the explanation screen with isCheckingBalance false.
            dialogBinding.topUp -> navigateSafely(
                TradingAccountFragmentDirections.navigateToTradingAccountExplanation(
                    isCheckingBalance = false
                )
            )

            // Started through the main screen, which refreshes the balance on the pay screens' result.
            dialogBinding.transfer -> setNavigation(
                PayBaseNavigation.ValnoLiaNavigation(viewModel.tradingAccount.terminalId)
            )
        }
    }

    override fun loadData() {
        viewModel.tradingAccountLiveData.observe(viewLifecycleOwner) {
            // Success calls updateBalance, which also ends a refresh started by refreshBalance: it
            // hides the indicator and restores the alpha.
            when (it) {
                is Resource.Success -> updateBalance()
                is Resource.Error -> handleError(it.error)
                else -> Unit
            }
        }

        viewModel.unitLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> updateApproxBalance()
                is Resource.Error -> handleError(it.error)
                else -> Unit
            }
        }

        // Results delivered back to this screen; each one is cleared once handled
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<Boolean?>("request_update_trading_balance").observe(viewLifecycleOwner) {
                if (it != null) {
                    // Any non-null value reloads both the balance and the child's transactions.
                    // Resetting it to null matters because the saved-state LiveData keeps its
                    // value, and the next observer would otherwise fire the refresh again.
                    refreshBalance()
                    transactionsViewModel.refreshTransactions()
                    getLiveData<Boolean?>("request_update_trading_balance").value = null
                }
            }
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<Unit?>("request_explanation_closed").observe(viewLifecycleOwner) {
                if (it != null) {
                    // Closing the explanation screen triggers autoLogin on the view model.
                    viewModel.autoLogin()

                    getLiveData<Unit?>("request_explanation_closed").value = null
                }
            }
        }

        viewModel.booleanLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(it.error)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // true continues with autoLogin; false sends the user to the top-up
                    // explanation instead.
                    if (it.data) {
                        viewModel.autoLogin()
                    } else {
                        navigateSafely(
                            TradingAccountFragmentDirections.navigateToTopUpExplanation()
                        )
                    }
                }
            }
        }

        viewModel.stringLiveData.observe(viewLifecycleOwner) { link ->
            when (link) {
                is Resource.Loading -> setLoading(true)
                is Resource.Error -> {
                    dismissProgress()
                    handleError(link.error)
                }
                is Resource.Success -> {
                    dismissProgress()

                    // A successful response carries a link, which is handed to the web top-up
                    // navigation.
                    setNavigation(PayBaseNavigation.WebTopUpTradingNavigation(link.data))
                }
            }
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<TopUpViaPayAccount?>("request_top_up_via_pay_account").observe(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    with(toolbarBinding) {
                        // minDigits 0 formats the amount in the result's own currency, not the
                        // account's.
                        val moneyString = it.amount.formatAmount(minDigits = 0, showCurrency = true, currency = it.currency)
                        val message = getString(R.string.add_money_transferred, moneyString)

                        bottomNotification.showSuccess(message)
                    }

                    // The refresh runs 1000 ms later, and only once a view exists, since the
                    // fragment may have lost its view in the meantime.
                    handler.postDelayed({
                        runWhenViewCreated {
                            refreshBalance()
                        }
                    }, 1000L)

                    // Cleared immediately, before the delayed refresh runs, so a re-attached
                    // observer does not show the notification twice.
                    getLiveData<TopUpViaPayAccount?>("request_top_up_via_pay_account").value = null
                }
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar.apply {
            // The title is also rewritten in updateBalance, so a renamed account shows up after
            // the next reload.
            titleText.text = viewModel.tradingAccount.customName
            // The edit button passes the current account object to the edit-account operation
            // screen.
            toolbar.setupToolbarImageButton(R.drawable.ic_edit) {
                navigateSafely(
                    TradingAccountFragmentDirections.navigateToAccountOperation(
                        TradingAccountOperation.EditTradingAccountOperation(
                            viewModel.tradingAccount
                        )
                    )
                )
            }
        }.toolbar
    }

    override fun createViewModel(): TradingAccountViewModel {
        // Returns the same Koin-provided instance, so the base class and this fragment share one
        // view model.
        return viewModel
    }

    override fun onDestroy() {
        // The sheet is dismissed before the fragment goes away, so its dialog window does not stay
        // on screen.
        bottomSheet.dismiss()
        super.onDestroy()
    }

    private fun updateApproxBalance() {
        with(binding.approxBalance) {
            // Example: a balance of 2 multiplied by a rate of 1.5 gives 3.0, which is formatted in
            // viewModel.currency, not in the account's currency.
            val balance = viewModel.tradingAccount.balance.multiply(viewModel.rate)
            val approxAmount = balance.formatAmount(
                showCurrency = true,
                currency = viewModel.currency,
            )
            text = getString(
                R.string.crypto_transaction_approx,
                approxAmount
            )
        }
    }

    private fun updateBalance() {
        with(binding) {
            // While a refresh shows the progress indicator, this call also ends that state: it
            // hides the indicator, fades the balance back in from the 0.1 alpha set in
            // refreshBalance, and updates the approximate value once the fade ends.
            if (tradingBalanceProgress.isVisible) {
                tradingBalanceProgress.setGone()

                tradingBalance.animate().setDuration(200)
                    .alpha(1f)
                    .withEndAction { updateApproxBalance() }
                    .start()
            }
            // Recorded before formatting, from the same account balance that is then displayed.
            lastBalance = viewModel.tradingAccount.balance
            // digits is 2 for a fiat account currency and 8 otherwise, with minDigits 2 in both
            // cases.
            tradingBalance.text = viewModel.tradingAccount.balance.formatAmount(
                digits = if (viewModel.tradingAccount.currency.isFiat()) 2 else 8,
                minDigits = 2,
                showCurrency = true,
                currency = viewModel.tradingAccount.currency,
            )

            toolbar.titleText.text = viewModel.tradingAccount.customName
            account.text = getString(R.string.trading_account, viewModel.tradingAccount.login)
            // An empty leverage hides the row, though its text is still assigned below.
            leverage.setVisibleOrGone(viewModel.tradingAccount.leverage.isNotEmpty())
            val leverageText = SpannableString(
                getString(
                    R.string.trading_leverage,
                    viewModel.tradingAccount.leverage
                )
            )
            // highlight is applied to the leverage value inside the full sentence.
            leverageText.highlight(viewModel.tradingAccount.leverage)
            leverage.text = leverageText
            // The approximate line shows only when the account currency differs from the view
            // model's currency.
            approxBalance.setVisibleOrGone(viewModel.tradingAccount.currency != viewModel.currency)
            // BigDecimal's != uses equals, which compares scale as well, so a rate of 1.00 still
            // triggers the recompute while exactly ONE skips it.
            if (viewModel.rate != BigDecimal.ONE) updateApproxBalance()
        }
    }

    fun refreshBalance() {
        // The indicator shown here is how updateBalance detects that a refresh is in progress; the
        // 0.1 alpha is restored there once the reload succeeds.
        binding.tradingBalanceProgress.setVisible()

        binding.tradingBalance.animate().setDuration(200)
            .alpha(0.1f)
            .start()

        viewModel.loadFullTradingAccount()
    }
}
