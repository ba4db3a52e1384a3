/*
 * Shows the details of one card transaction passed in through navigation arguments, and lets the
 * user start a transfer to the other side of a peer-to-peer transfer. initViews fills the layout
 * once from args.cardTransaction, branching on its category to show or hide rows such as source
 * card, message, bank identifiers and converted amount. Whether the type is CHARGE decides if
 * recipient or sender fields are used. The view model supplies the display currency and a LiveData
 * of message info; onDataBound wires the click that requests it, and loadData observes the result
 * and navigates on with a Contact built from the same transaction. The status bar is made dark in
 * initViews and light again in onDestroyView.
 */
package com.landarix.nagapay.presentation.main.home.cardTransaction.transactionDetails

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import app.extensions.formatDateWithPattern
import app.nav.transaction.TransactionDetailsFragmentArgs
import app.nav.transaction.TransactionDetailsViewModel
import app.toolbar.ToolbarFragment
import app.ui.util.*
import app.extensions.applyTint
import app.widgets.AmountFormatter
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentTransactionDetailsBinding
import com.landarix.nagapay.databinding.TransactionCardBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.CardBrand
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TransactionCategory
import com.landarix.nagapay.presentation.entity.TransactionType
import com.landarix.nagapay.presentation.pay.PayBaseNavigation
import app.ui.util.DisplayUnits
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.nav.transaction.getMessagesInfo
import app.ui.util.applySharedElementTransition as setupTransitions
import app.nav.transaction.TransactionDetailsClickListener

class TransactionDetailsFragment :
    ToolbarFragment(R.layout.fragment_transaction_details) {

    /**
     * Holds cardTransaction and transitionImage; every value shown on screen is read from here, so
     * the screen cannot show anything that was not passed in.
     */
    val args by navArgs<TransactionDetailsFragmentArgs>()
    val binding by viewBinding(FragmentTransactionDetailsBinding::bind)
    /**
     * Supplies currency, the account currency that every amount is compared against, and
     * messageLiveData, which loadData observes.
     */
    val viewModel: TransactionDetailsViewModel by viewModel()
    /**
     * This binds the same root view as binding. It is bound again on each access, so it always
     * uses the current view.
     */
    private val cardBinding get() = TransactionCardBinding.bind(binding.root)

    /**
     * Runs when the fragment is constructed, so the shared element transition is set up before any
     * view exists.
     */
    init {
        setupTransitions()
    }

    override fun initViews() {

        setDarkStatusBar()

        with(binding) {

            // Gives the card the transition name passed in, so the shared element transition can
            // pair it with the view it started from.
            cardBinding.cardLayout.transitionName = args.transitionImage

            transactionTitle.text = args.cardTransaction.title
            transactionCategory.text = getString(args.cardTransaction.category.resId)
            transactionDate.text = formatDateWithPattern(
                args.cardTransaction.date, "dd MMM yyyy, HH:mm"
            )

            // Each branch hides the rows that do not apply to its category and fills the rest; the
            // amount and balance below are shared by all categories.
            when (args.cardTransaction.category) {

                TransactionCategory.TOP_UP -> {

                    transactionImage.imageView.setImageResource(R.drawable.ic_outcome_down)

                    // The source row is shown only when a source card number exists; the brand
                    // label and icon below are set either way.
                    sourceContainer.setVisibleOrGone(
                        args.cardTransaction.extraData.fromCard.isNotEmpty()
                    )
                    // Builds the brand label, a space, an asterisk, then fromCard, so a card
                    // ending 4821 reads as the brand label followed by *4821.
                    source.text = "${
                        getString(args.cardTransaction.extraData.fromCardBrand.resId)
                    } *${
                        args.cardTransaction.extraData.fromCard
                    }"
                    // A plain CARD brand has no drawable and passes -1, and its icon is hidden
                    // right below.
                    sourceIcon.loadImageRes(when (args.cardTransaction.extraData.fromCardBrand) {
                        CardBrand.VISA -> R.drawable.ic_visa
                        CardBrand.MASTERCARD -> R.drawable.ic_mastercard
                        CardBrand.APPLE_PAY -> R.drawable.ic_apple
                        CardBrand.CARD -> -1
                    })
                    sourceIcon.setVisibleOrGone(
                        args.cardTransaction.extraData.fromCardBrand != CardBrand.CARD
                    )

                    p2pAction.setGone()
                    p2pIcon.setGone()
                    messageContainer.setGone()
                    amountInCurrencyContainer.setGone()
                    ibanContainer.setGone()
                    bicContainer.setGone()
                    tradingAccountNumberContainer.setGone()

                    // The source row is the only detail row this branch can leave visible, so when
                    // it is gone the details heading and separator go too.
                    if (sourceContainer.isGone) {
                        transactionDetailsLabel.setGone()
                        detailsSeparator.setGone()
                    }
                }

                TransactionCategory.INTERNAL_TRANSFER -> {

                    sourceContainer.setGone()
                    ibanContainer.setGone()
                    bicContainer.setGone()
                    p2pAction.setGone()
                    p2pIcon.setGone()

                    // The counterpart's currency: the destination currency for a CHARGE, the
                    // origin currency otherwise.
                    val currency = if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                        args.cardTransaction.extraData.toCurrency
                    } else {
                        args.cardTransaction.extraData.fromCurrency
                    }

                    // Only these four currencies use their own icon; any other currency gets the
                    // generated placeholder at 80 dp.
                    if (currency == Currency.EUR || currency == Currency.USD ||
                        currency == Currency.GBP || currency == Currency.PLN
                    ) {
                        transactionImage.imageView.setImageResource(
                            currency.icon
                        )
                    } else {
                        transactionImage.renderPlaceholder(
                            args.cardTransaction,
                            DisplayUnits.dpToPx(transactionImage.context, 80),
                        )
                    }

                    // The message row is reused to show the trading account name, and is shown
                    // only when that name is not empty.
                    messageContainer.setVisibleOrGone(
                        args.cardTransaction.extraData.tradingAccountTitle.isNotEmpty()
                    )
                    messageLabel.setText(R.string.transaction_details_trading_account_name)
                    message.text = args.cardTransaction.extraData.tradingAccountTitle

                    tradingAccountNumber.text = args.cardTransaction.extraData.tradingAccount
                    amountInCurrencyDescription.setText(R.string.transaction_details_amount_trading)
                    // The converted amount is shown only when the counterpart currency differs
                    // from the account currency; with a EUR account and a USD toCurrency, toAmount
                    // is shown in USD.
                    if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                        if (args.cardTransaction.extraData.toCurrency != viewModel.currency) {
                            AmountFormatter(amountInCurrency).apply {
                                value = args.cardTransaction.extraData.toAmount
                                // this is needed because the local val currency above would
                                // otherwise shadow the formatter's property.
                                this.currency = args.cardTransaction.extraData.toCurrency
                            }.display()
                        } else {
                            amountInCurrencyContainer.setGone()
                        }
                    } else {
                        if (args.cardTransaction.extraData.fromCurrency != viewModel.currency) {
                            AmountFormatter(amountInCurrency).apply {
                                value = args.cardTransaction.extraData.fromAmount
                                this.currency = args.cardTransaction.extraData.fromCurrency
                            }.display()
                        } else {
                            amountInCurrencyContainer.setGone()
                        }
                    }

                    // With neither optional row visible, the details heading and separator would
                    // have nothing under them, so they are hidden.
                    if (messageContainer.isGone && this.amountInCurrencyContainer.isGone) {
                        transactionDetailsLabel.setGone()
                        detailsSeparator.setGone()
                    }
                }

                TransactionCategory.BANK_TRANSFER_EUR, TransactionCategory.BANK_TRANSFER_GBP -> {

                    sourceContainer.setGone()
                    p2pAction.setGone()
                    p2pIcon.setGone()
                    tradingAccountNumberContainer.setGone()

                    // Bank transfers always use the placeholder image at 80 dp rather than a
                    // currency icon.
                    transactionImage.renderPlaceholder(
                        args.cardTransaction,
                        DisplayUnits.dpToPx(requireActivity(), 80),
                    )

                    // The message row is reused for the bank reference, and is shown only when one
                    // is present.
                    messageContainer.setVisibleOrGone(
                        args.cardTransaction.extraData.bankReference.isNotEmpty()
                    )
                    messageLabel.setText(R.string.transaction_details_reference)
                    message.text = args.cardTransaction.extraData.bankReference

                    // For EUR the two rows show IBAN and BIC; a CHARGE shows the recipient's,
                    // anything else the sender's.
                    if (args.cardTransaction.category == TransactionCategory.BANK_TRANSFER_EUR) {
                        ibanLabel.setText(R.string.iban)
                        bicLabel.setText(R.string.bic)
                        if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                            iban.text = args.cardTransaction.extraData.recipientIban
                            bic.text = args.cardTransaction.extraData.recipientBic
                        } else {
                            iban.text = args.cardTransaction.extraData.senderIban
                            bic.text = args.cardTransaction.extraData.senderBic
                        }
                        // Split the IBAN into space-separated groups of four characters
                        iban.text = StringBuilder().apply {
                            // iban.text still holds the raw IBAN while the loop runs, because the
                            // new text is assigned only after the builder is done. For a
                            // 22-character IBAN the starts are 0, 4, 8, 12, 16 and 20, and the
                            // last slice is 20..21. An empty IBAN gives an empty range and an
                            // empty result.
                            for (index1 in 0..iban.text.length - 1 step 4) {
                                append(
                                    iban.text.slice(
                                        index1..minOf(index1 + 3, iban.text.length - 1)
                                    )
                                )
                                // Adds a space only when more characters follow this group: at
                                // start 16 of 22 characters, 19 < 21 adds one; at start 20 it does
                                // not. With a length that is a multiple of four, no trailing space
                                // is left.
                                if (index1 + 3 < iban.text.length - 1) {
                                    append(" ")
                                }
                            }
                        }
                    }
                    // For GBP the same two rows are relabelled and hold account number and sort
                    // code, with no grouping.
                    if (args.cardTransaction.category == TransactionCategory.BANK_TRANSFER_GBP) {
                        ibanLabel.setText(R.string.account_number)
                        bicLabel.setText(R.string.sort_code)
                        if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                            iban.text = args.cardTransaction.extraData.recipientAccountNumber
                            bic.text = args.cardTransaction.extraData.recipientSortCode
                        } else {
                            iban.text = args.cardTransaction.extraData.senderAccountNumber
                            bic.text = args.cardTransaction.extraData.senderSortCode
                        }
                    }

                    // Bank transfers never show a converted amount.
                    amountInCurrencyContainer.setGone()
                }

                TransactionCategory.P2P_TRANSFER -> {

                    sourceContainer.setGone()
                    ibanContainer.setGone()
                    bicContainer.setGone()
                    tradingAccountNumberContainer.setGone()

                    transactionImage.renderPlaceholder(
                        args.cardTransaction,
                        DisplayUnits.dpToPx(requireActivity(), 80),
                    )

                    // The direction picks the icon and the action shown under the transfer: send
                    // icons for a CHARGE, receive icons otherwise.
                    if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                        p2pIcon.setImageResource(R.drawable.ic_p2p_send)
                        p2pActionIcon.setImageResource(R.drawable.ic_settings_recovery)
                        p2pActionText.setText(R.string.transaction_details_repeat_transfer)
                    } else {
                        p2pIcon.setImageResource(R.drawable.ic_p2p_receive)
                        p2pActionIcon.setImageResource(R.drawable.ic_recovery_2)
                        p2pActionText.setText(R.string.transaction_details_reply_transfer)
                    }

                    // Shown only when the transfer carried a non-empty message.
                    messageContainer.setVisibleOrGone(
                        args.cardTransaction.extraData.message.isNotEmpty()
                    )
                    message.text = args.cardTransaction.extraData.message
                    // As with internal transfers, the converted amount appears only when the
                    // counterpart currency differs from the account currency, with a label naming
                    // recipient or sender.
                    if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                        if (args.cardTransaction.extraData.toCurrency != viewModel.currency) {
                            amountInCurrencyDescription.setText(R.string.transaction_details_amount_recipient)
                            AmountFormatter(amountInCurrency).apply {
                                value = args.cardTransaction.extraData.toAmount
                                currency = args.cardTransaction.extraData.toCurrency
                            }.display()
                        } else {
                            amountInCurrencyContainer.setGone()
                        }
                    } else {
                        if (args.cardTransaction.extraData.fromCurrency != viewModel.currency) {

                            amountInCurrencyDescription.setText(R.string.transaction_details_amount_sender)
                            AmountFormatter(amountInCurrency).apply {
                                value = args.cardTransaction.extraData.fromAmount
                                currency = args.cardTransaction.extraData.fromCurrency
                            }.display()
                        } else {
                            amountInCurrencyContainer.setGone()
                        }
                    }

                    if (messageContainer.isGone && this.amountInCurrencyContainer.isGone) {
                        transactionDetailsLabel.setGone()
                        detailsSeparator.setGone()
                    }
                }

                else -> {

                    // Any other category keeps only the placeholder image, the amount and the
                    // balance; every detail row, the heading and the separator are hidden.
                    transactionImage.renderPlaceholder(
                        args.cardTransaction,
                        DisplayUnits.dpToPx(requireActivity(), 80),
                    )

                    sourceContainer.setGone()
                    p2pAction.setGone()
                    p2pIcon.setGone()
                    messageContainer.setGone()
                    amountInCurrencyContainer.setGone()
                    ibanContainer.setGone()
                    bicContainer.setGone()
                    transactionDetailsLabel.setGone()
                    detailsSeparator.setGone()
                    tradingAccountNumberContainer.setGone()
                }
            }

            // The main amount is always in the account currency, with group separators and a
            // shortened symbol.
            AmountFormatter(transactionCount).apply {
                value = args.cardTransaction.amount
                currency = viewModel.currency
                isGroupSeparators = true
                isShrinkSymbol = true
            }.display()

            // A pending transaction shows no balance row; otherwise the available balance is shown
            // in the account currency.
            if (args.cardTransaction.isPendingTx) {
                balanceContainer.setGone()
            } else {
                AmountFormatter(balance).apply {
                    value = args.cardTransaction.availableBalance
                    currency = viewModel.currency
                }.display()
            }
        }
    }

    override fun onDataBound() = with(binding) {

        // The second argument is passed to the shared click listener as given: 1 for BIC, 0 for
        // IBAN, 2 for the question button.
        copyBic.setOnClickListener(TransactionDetailsClickListener(this@TransactionDetailsFragment, 1))

        copyIban.setOnClickListener(TransactionDetailsClickListener(this@TransactionDetailsFragment, 0))

        askQuestion.setOnClickListener(TransactionDetailsClickListener(this@TransactionDetailsFragment, 2))

        // Only starts the request; the result arrives through messageLiveData and is handled in
        // loadData.
        p2pActionBg.setOnClickListener {

            viewModel.getMessagesInfo()
        }
    }

    override fun loadData() {

        val liveData = viewModel.messageLiveData
        // Observes with the view's lifecycle, so updates stop when the view is destroyed and start
        // again with a new view.
        liveData.observe(viewLifecycleOwner) {
            // Reads liveData.value instead of the lambda argument; both give the value being
            // dispatched.
            when (val r = liveData.value) {

                is Resource.Loading -> {

                    setLoading(true)
                }
                // No value yet means no request has been made, so nothing is done.
                null -> Unit

                is Resource.Error -> {
                    dismissProgress()
                    handleError(r.error)
                }

                is Resource.Success -> {

                    dismissProgress()

                    // The counterpart's id, currency and name follow the same rule as the screen:
                    // recipient fields for a CHARGE, sender fields otherwise.
                    val userId = if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                        args.cardTransaction.extraData.recipientUserId
                    } else {
                        args.cardTransaction.extraData.senderUserId
                    }
                    val currency = if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                        args.cardTransaction.extraData.toCurrency
                    } else {
                        args.cardTransaction.extraData.fromCurrency
                    }
                    val name = if (args.cardTransaction.transactionType == TransactionType.CHARGE) {
                        args.cardTransaction.extraData.recipientName
                    } else {
                        args.cardTransaction.extraData.senderName
                    }

                    // Opens the send-money flow with a Contact built from the counterpart. r.data
                    // is passed as its second value, and the photo URL is the aws_url string
                    // followed by the user id and .jpg, so id 42 gives that string followed by
                    // 42.jpg.
                    setNavigation(
                        PayBaseNavigation.SendMoneyToContactPayNavigation(
                            Contact(
                                userId,
                                r.data,
                                "",
                                name,
                                "",
                                this.getString(R.string.aws_url) + "$userId.jpg",
                                true,
                                currency,
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Hands the base fragment the same Koin-injected view model used throughout this fragment.
     */
    override fun createViewModel() = viewModel

    /**
     * Uses the layout's toolbar, with its background cleared and its navigation icon tinted white
     * to match the dark status bar set in initViews.
     */
    override fun getToolbar(): Toolbar = (binding.toolbar.toolbarCopy as Toolbar).apply {
        background = null
        navigationIcon?.let {
            it.applyTint(getColor(R.color.white))
        }
    }

    /**
     * Reverses setDarkStatusBar from initViews, so the next screen gets a light status bar again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setLightStatusBar()
    }
}
