/*
 * Shows one crypto transaction taken entirely from navigation arguments, so no data is fetched and
 * loadData stays empty. The class overrides ToolbarFragment hooks: getToolbar and createViewModel
 * supply the toolbar and view model, initViews fills every view from the argument, and onDataBound
 * attaches click listeners. The header image takes part in a shared-element transition whose name
 * also comes from the arguments.
 */
package com.landarix.nagapay.presentation.main.crypto.wallet.transaction.transactionDetails

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import app.base.BaseViewModel
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentCryptoTransactionDetailsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.CryptoTransactionStatus
import app.extensions.formatDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.toolbar.ToolbarFragment
import app.crypto.transaction.CryptoTransactionClickListener
import app.crypto.transaction.CryptoTransactionDetailsFragmentArgs
import app.crypto.transaction.CryptoTransactionDetailsViewModel
import app.ui.util.applySharedElementTransition
import app.ui.util.getColorCompat
import app.ui.util.loadImageUrl
import app.ui.util.setVisibleOrGone
import app.ui.widgets.CryptoAmountFormatter
import app.ui.widgets.CurrencyTextFormatter

class CryptoTransactionDetailsFragment : ToolbarFragment(
	R.layout.fragment_crypto_transaction_details
) {
	
	private val viewModel: CryptoTransactionDetailsViewModel by viewModel()
	
	val binding: FragmentCryptoTransactionDetailsBinding by viewBinding(FragmentCryptoTransactionDetailsBinding::bind)
	
	val args: CryptoTransactionDetailsFragmentArgs by navArgs()
	
	init {
		// Runs at construction, before any view exists, so the transition is configured ahead of
		// the screen being shown.
		applySharedElementTransition()
	}
	
	override fun getToolbar(): Toolbar = binding.toolbar.toolbar
	
	override fun createViewModel(): BaseViewModel = viewModel
	
	override fun loadData() {
		// nothing to do
	}
	
	override fun initViews() {
		// This name must match the one on the source screen's view for the shared image to animate
		// across.
		binding.transactionImage.transitionName = args.transitionImage
		// A non-empty photo URL wins; otherwise the transaction's own icon resource is shown.
		if (args.cryptoTransaction.userPhotoUrl.isNotEmpty()) {
			binding.transactionImage.loadImageUrl(args.cryptoTransaction.userPhotoUrl)
		} else {
			binding.transactionImage.setImageResource(args.cryptoTransaction.icon)
		}
		
		binding.withdrawalId.text = getString(
			R.string.crypto_transaction_details_withdrawal,
			args.cryptoTransaction.withdrawalId,
		)
		// The label text above is always set, but an empty withdrawal id or transaction URL hides
		// the matching view.
		binding.withdrawalId.setVisibleOrGone(args.cryptoTransaction.withdrawalId.isNotEmpty())
		binding.viewTx.setVisibleOrGone(args.cryptoTransaction.transactionUrl.isNotEmpty())
		binding.transactionTitle.text = args.cryptoTransaction.title
		binding.transactionCategory.text = args.cryptoTransaction.transactionStatusText
		// Pattern gives day, short month name, year, then 24-hour time.
		binding.transactionDate.text = formatDate(args.cryptoTransaction.date, "dd MMM yyyy, HH:mm")
		val amountFormatter = CurrencyTextFormatter(binding.transactionCount)
		amountFormatter.setValue(args.cryptoTransaction.cryptoAmount)
		// The raw amount is set first; the options below are applied before display is called
		// last.
		CryptoAmountFormatter(amountFormatter).apply {
			setCurrency(args.cryptoTransaction.currency)
			spaceBeforeSymbol = true
			minDigits = 8
			shrinkSymbol = true
			display()
		}
		// An exhaustive when over the enum, so adding a status fails to compile here until it gets
		// a color.
		val statusColor = when(args.cryptoTransaction.transactionStatus) {
			CryptoTransactionStatus.SUCCESS -> R.color.dark_blue_grey
			CryptoTransactionStatus.PENDING -> R.color.yellow
			CryptoTransactionStatus.FAILED -> R.color.bright_red
			CryptoTransactionStatus.NONE -> R.color.black
		}
		binding.transactionCategory.setTextColor(getColorCompat(statusColor))
	}
	
	/**
	 * Each view gets its own listener instance holding this fragment and a distinct index.
	 */
	override fun onDataBound() {
		// the index selects which click action the listener performs
		binding.withdrawalId.setOnClickListener(CryptoTransactionClickListener(this, 0))
		binding.viewTx.setOnClickListener(CryptoTransactionClickListener(this, 1))
		binding.askQuestion.setOnClickListener(CryptoTransactionClickListener(this, 2))
	}
}
