/*
 * Moves money from a payment account the user picks into the trading account passed in as a
 * navigation argument. initViews shows the target account, onDataBound wires the amount watcher
 * and click listeners, and loadData observes view-model states plus the account picked on the
 * selection screen. Picking an account goes through setSelectedAccount, which starts a load whose
 * result arrives in selectedAccountState and sets the balance that limits the amount. The top-up
 * button is enabled only while the typed amount is between the KYC minimum and that balance.
 */
package com.landarix.nagapay.presentation.pay.topupTrading

import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentTopUpTradingBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.entity.PaymentAccount
import app.extensions.convertByRate
import app.extensions.formatAmount
import java.math.BigDecimal
import app.kyc.KycLimits
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.presentation.topup.NavigateToSuccess
import app.presentation.topup.TopUpClickListener
import app.presentation.topup.TopUpTradingFragmentArgs
import app.presentation.topup.TopUpTradingViewModel
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.handleError
import app.ui.util.hideBottomMenu
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setSoftInputMode
import app.ui.util.setVisible
import app.extensions.isFiat
import app.pay.moneyAmount
import app.pay.setCurrency
import app.presentation.topup.executeFlow

class TopUpTradingFragment : ToolbarFragment(R.layout.fragment_top_up_trading) {

	/**
	 * Navigation argument holding the destination trading account; its currency decides whether a
	 * converted amount is shown.
	 */
	private val args by navArgs<TopUpTradingFragmentArgs>()
	val binding by viewBinding(FragmentTopUpTradingBinding::bind)
	val viewModel: TopUpTradingViewModel by viewModel()
	/**
	 * Hands the base class the same Koin-injected view model this fragment observes.
	 */
	override fun createViewModel() = viewModel

	private val presetAmount50 = BigDecimal(50)
	private val presetAmount100 = BigDecimal(100)
	private val presetAmount500 = BigDecimal(500)
	private val presetAmount1000 = BigDecimal(1000)
	// The preset amounts under the names the template buttons' listener reads.
	val TEMPLATE_AMOUNT_1 get() = presetAmount50
	val TEMPLATE_AMOUNT_2 get() = presetAmount100
	val TEMPLATE_AMOUNT_3 get() = presetAmount500
	val TEMPLATE_AMOUNT_4 get() = presetAmount1000

	/**
	 * Balance of the selected source account, set only when selectedAccountState succeeds; until
	 * then it is one, so validity compares amounts against that.
	 */
	private var accountBalance: BigDecimal = BigDecimal.ONE
	/**
	 * Starts as EMPTY, so the first account whose id differs from it is applied by
	 * setSelectedAccount.
	 */
	private var selectedAccount: PaymentAccount = PaymentAccount.EMPTY

	init {
		// Runs at construction, before any view exists, so the transition is in place for entering
		// and leaving.
		applySharedAxisXTransition()
	}

	override fun initViews() {
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
		hideBottomMenu()

		val account = args.account
		binding.toAccount.text = account.customName
		// The login follows the custom name in a second view, hence the leading comma.
		binding.toAccountNumber.text = ", ${account.login}"
		binding.toBalance.text = account.balance.formatAmount(
			showCurrency = true,
			currency = account.currency,
		)

		// The balance row under the amount field shows the converted amount in the destination
		// currency, not a balance.
		binding.amount.setBalanceLabel(getString(R.string.exchange_you_get))

		setSelectedAccount(account = selectedAccount)

		updatePresetButtons()
	}

	/**
	 * Each edit rechecks the amount against the limits and refreshes the converted figure.
	 */
	override fun onDataBound() {
		binding.amount.editText.addTextWatcher {
			updateAmountValidity()
			updateApproxAmount()
		}

		// The id tells the listener which view was clicked: the account spinner or one of the preset amounts
		binding.accountSpinner.setOnClickListener(
			TopUpClickListener(
				fragment = this,
				id = 0,
			)
		)

		binding.templateAmount1.setOnClickListener(
			TopUpClickListener(
				fragment = this,
				id = 1,
			)
		)

		binding.templateAmount2.setOnClickListener(
			TopUpClickListener(
				fragment = this,
				id = 2,
			)
		)

		binding.templateAmount3.setOnClickListener(
			TopUpClickListener(
				fragment = this,
				id = 3,
			)
		)

		binding.templateAmount4.setOnClickListener(
			TopUpClickListener(
				fragment = this,
				id = 4,
			)
		)
	}

	override fun loadData() {
		viewModel.cardsState.observe(viewLifecycleOwner) { state ->
			when (state) {
				is Resource.Loading -> setLoading(false)
				is Resource.Error -> {
					dismissProgress()
					handleError(state.exception)
				}
				is Resource.Success -> {
					dismissProgress()
					// The first active card becomes the source; with no active card EMPTY is
					// applied, which does nothing while EMPTY is already selected, because the ids
					// match.
					viewModel.getCards().firstOrNull { x ->
						x.isActive
					}?.let { y ->
						setSelectedAccount(account = y)
					}
						?: setSelectedAccount(account = PaymentAccount.EMPTY)
				}
			}
		}

		viewModel.selectedAccountState.observe(viewLifecycleOwner) { state ->
			when (state) {
				is Resource.Loading -> setLoading(false)
				is Resource.Error -> {
					dismissProgress()
					handleError(state.exception)
				}
				is Resource.Success -> {
					dismissProgress()

					// The formatting below uses the currency of selectedAccount, not of the loaded
					// data.
					accountBalance = state.data.balance
					val accountSpinner = binding.accountSpinner
					val currency = selectedAccount.currency
					accountSpinner.binding.balanceLabel.setVisible()
					accountSpinner.binding.balanceValue.setVisible()
					// Fiat balances show exactly two decimals; other currencies show up to eight
					// with no minimum.
					accountSpinner.binding.balanceValue.text = accountBalance.formatAmount(
						minDigits = if (currency.isFiat) 2 else 0,
						digits = if (currency.isFiat) 2 else 8,
						showCurrency = true,
						currency = currency,
					)
					binding.amount.editText.hint = getString(
						R.string.add_money_hint_from_f,
						KycLimits.MIN_AMOUNT.formatAmount(minDigits = 0, showCurrency = true, currency = selectedAccount.currency)
					)

					updateApproxAmount()
					updateAmountValidity()
				}
			}
		}

		// Account picked on the account selection screen
		findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
			savedStateHandle.getLiveData<PaymentAccount>("request_select_account").observe(viewLifecycleOwner) { selectedAccount ->
				selectedAccount?.let { newSelectedAccount ->
					setSelectedAccount(account = newSelectedAccount)

					// Clearing the result keeps the account from being applied again when the
					// observer re-subscribes; the null it then receives is ignored by let.
					savedStateHandle.getLiveData<PaymentAccount>("request_select_account").value = null
				}
			}
		}

		// Only this state shows the progress indicator; success opens the success screen for a
		// trading top-up.
		viewModel.tradingState.observe(viewLifecycleOwner) { state ->
			when (state) {
				is Resource.Loading -> setLoading(true)
				is Resource.Error -> {
					dismissProgress()
					handleError(state.exception)
				}
				is Resource.Success -> {
					dismissProgress()
					val destination = NavigateToSuccess(
						NagaTransactionType.TopUpTradingTransactionType
					)
					navigateSafely(destination)
				}
			}
		}
	}

	/**
	 * Sets the title as a side effect of handing the toolbar to the base class.
	 */
	override fun getToolbar(): Toolbar {
		binding.toolbar.titleText.setText(R.string.add_money_title)
		return binding.toolbar.toolbar
	}

	/**
	 * Central point for changing the source account: refreshes its views, starts loading its
	 * balance and rechecks the amount.
	 */
	fun setSelectedAccount(account: PaymentAccount) {
		// Repeats of the same account id are ignored, so a LiveData value delivered again does not
		// restart the load.
		if (account.accountId == selectedAccount.accountId) return
		selectedAccount = account

		binding.accountSpinner.setAccount(selectedAccount)
		binding.amount.setCurrency(selectedAccount.currency)
		// The upper limit shown here is the balance carried by the passed account, while
		// validation uses accountBalance from the loaded state.
		binding.amount.setBottomText(
			getString(
				R.string.add_money_top_up_limits_f,
				KycLimits.MIN_AMOUNT.formatAmount(minDigits = 0, showCurrency = true, currency = selectedAccount.currency),
				account.balance.formatAmount(minDigits = 0, showCurrency = true, currency = selectedAccount.currency),
			)
		)

		binding.amount.setCurrencyCodeValue(selectedAccount.currency.code)

		// No conversion is shown when both accounts use the same currency
		if (args.account.currency == selectedAccount.currency) {
			binding.amount.binding.balanceLabel.setGone()
			binding.amount.binding.balanceValue.setGone()
		}

		// The result is delivered through selectedAccountState, whose observer in loadData updates
		// accountBalance and the field hint.
		viewModel.executeFlow(
			requireState = viewModel.selectedAccountState,
			flow = app.presentation.topup.CardFlowFactory(viewModel, selectedAccount.accountId.toLong()),
		)

		// Preset labels are redrawn in the new account's currency.
		updatePresetButtons()
		updateAmountValidity()
	}

	private fun updatePresetButtons() {
		binding.templateAmount1.text = presetAmount50.formatAmount(minDigits = 0, showCurrency = true, currency = selectedAccount.currency)
		binding.templateAmount2.text = presetAmount100.formatAmount(minDigits = 0, showCurrency = true, currency = selectedAccount.currency)
		binding.templateAmount3.text = presetAmount500.formatAmount(minDigits = 0, showCurrency = true, currency = selectedAccount.currency)
		binding.templateAmount4.text = presetAmount1000.formatAmount(minDigits = 0, showCurrency = true, currency = selectedAccount.currency)
	}

	private fun updateAmountValidity() {
		// Both bounds are inclusive: with a balance of 200, an amount of 200 is accepted and
		// 200.01 is rejected.
		val isWrongAmount = binding.amount.moneyAmount < KycLimits.MIN_AMOUNT || binding.amount.moneyAmount > accountBalance
		binding.amount.updateTextColor(isWrongAmount, true)

		binding.topUpButton.isEnabled = !isWrongAmount
	}

	private fun updateApproxAmount() {
		// Matches the hidden conversion row in setSelectedAccount: the same currency needs no
		// conversion.
		if (args.account.currency == selectedAccount.currency) return

		// The rate comes from the destination account for the source currency, and the result is
		// shown in the destination currency.
		val rate = args.account.getRate(selectedAccount.currency)

		binding.amount.setBalanceText(
			getString(
				R.string.crypto_transaction_approx,
				when {
					// A zero rate shows zero instead of calling convertByRate.
					rate != BigDecimal.ZERO -> convertByRate(
						binding.amount.moneyAmount,
						rate,
					)
					else -> BigDecimal.ZERO
				}.formatAmount(
					minDigits = 0,
					showCurrency = true,
					currency = args.account.currency,
				)
			)
		)
	}
}
