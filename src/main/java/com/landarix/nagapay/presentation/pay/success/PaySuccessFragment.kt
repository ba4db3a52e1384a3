/*
 * Shows the success screen after a payment, transfer, exchange or trade, filling a title, a
 * description and an animation from the transaction passed in the navigation arguments. initViews
 * branches on the concrete NagaTransactionType and picks title and animation resources for each
 * kind. The description is built through buildSentMessage, parsed as HTML, or made by cutting a
 * formatted resource string around the inserted values and re-appending them styled. onDataBound
 * wires the single button and swallows back presses, and loadData does nothing because every value
 * shown arrives with the arguments.
 */
package com.landarix.nagapay.presentation.pay.success

import app.pay.otp.MultiClickListener
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.activity.addCallback
import androidx.core.text.bold
import androidx.core.text.color
import androidx.navigation.fragment.navArgs
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentPaySuccessBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.AssetOperationType
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import app.extensions.applyBoldSpan
import app.extensions.applySpan
import app.extensions.formatAmount
import app.extensions.formatLots
import app.extensions.parseHtml as fromHtml
import app.extensions.isPositive
import app.paysuccess.PaySuccessFragmentArgs
import app.ui.progress.ProgressFragment
import app.ui.util.applySharedAxisXTransition
import app.extensions.endExclude
import app.ui.util.getColorCompat
import app.ui.util.setGone as gone
import app.ui.util.loadGifWithOptions
import app.ui.util.substringBefore
import app.extensions.isFiat

/**
 * Inflates fragment_pay_success through the ProgressFragment constructor; initViews, onDataBound
 * and loadData are that base class's hooks.
 */
class PaySuccessFragment : ProgressFragment(R.layout.fragment_pay_success) {

    private val binding by viewBinding(FragmentPaySuccessBinding::bind)
    /**
     * navArgs reads the fragment's arguments lazily on first access, so args is usable only once
     * the fragment carries its navigation arguments.
     */
    private val args by navArgs<PaySuccessFragmentArgs>()

    init {
        // Set in the constructor so the shared-axis transition is configured before the fragment
        // is added.
        applySharedAxisXTransition()
    }

    override fun initViews() {
        // The money-send, bank-transfer and both crypto-send branches differ only in title and
        // animation, and all share buildSentMessage for the description.
        when (val transactionType = args.transactionType) {
            is NagaTransactionType.SendMoneyTransactionType -> {
                binding.title.setText(getString(R.string.pay_success_money_sent))
                binding.description.text = buildSentMessage(transactionType.amount, transactionType.name)
                binding.image.loadGifWithOptions(R.drawable.anim_money_send_eur)
            }
            is NagaTransactionType.BankTransferTransactionType -> {
                binding.title.setText(getString(R.string.pay_success_money_sent))
                binding.description.text = buildSentMessage(transactionType.amount, transactionType.name)
                binding.image.loadGifWithOptions(R.drawable.anim_money_send_eur)
            }
            is NagaTransactionType.SendCryptoBlockChainTransactionType -> {
                binding.title.setText(getString(R.string.pay_success_crypto_sent))
                binding.description.text = buildSentMessage(transactionType.amount, transactionType.name)
                binding.image.loadGifWithOptions(R.drawable.anim_crypto_sent)
            }
            is NagaTransactionType.SendCryptoEmailTransactionType -> {
                binding.title.setText(getString(R.string.pay_success_crypto_sent))
                binding.description.text = buildSentMessage(transactionType.amount, transactionType.name)
                binding.image.loadGifWithOptions(R.drawable.anim_crypto_sent)
            }
            is NagaTransactionType.ExchangeTransactionType -> {
                binding.title.setText(getString(R.string.pay_success_money_exchange))

                // Fiat currencies get 2 and 2 decimal places and every other currency gets 8 and
                // 0, chosen separately for each side of the exchange.
                val from = transactionType.fromValue.formatAmount(
                    decimalPlaces = if (transactionType.fromCurrency.isFiat) 2 else 8,
                    minDecimalPlaces = if (transactionType.fromCurrency.isFiat) 2 else 0,
                    currency = transactionType.fromCurrency
                )

                val to = transactionType.toValue.formatAmount(
                    decimalPlaces = if (transactionType.toCurrency.isFiat) 2 else 8,
                    minDecimalPlaces = if (transactionType.toCurrency.isFiat) 2 else 0,
                    currency = transactionType.toCurrency
                )

                // The styled text is rebuilt by finding from and to inside this string, so the
                // resource must hold them in that order. For a text like "Swapped A into B", the
                // pieces are "Swapped ", bold A, " into ", bold B, then whatever follows B. If to
                // does not occur after the end of from, substring throws.
                val fullText = getString(R.string.pay_success_money_exchange_description, from, to)

                // Both amounts are shown bold and black inside the surrounding text
                binding.description.text = SpannableStringBuilder(fullText.substringBefore(from))
                    .bold {
                        color(getColorCompat(R.color.black)) {
                            append(from)
                        }
                    }
                    .append(
                        fullText.substring(
                            fullText.indexOf(from) + from.length,
                            fullText.lastIndexOf(to)
                        )
                    )
                    .bold {
                        color(getColorCompat(R.color.black)) {
                            append(to)
                        }
                    }
                    .append(fullText.endExclude(to))

                binding.image.loadGifWithOptions(R.drawable.anim_money_exchanged)
            }
            is NagaTransactionType.TopUpTradingTransactionType -> {
                binding.title.setText(getString(R.string.pay_success_money_sent))
                // Top-ups show no description, only the title and the sent animation.
                binding.description.gone()
                binding.image.loadGifWithOptions(R.drawable.anim_money_send_eur)
            }
            is NagaTransactionType.TradingTransferTransactionType -> {
                binding.title.setText(getString(R.string.pay_success_transfer_executed))
                val amount = transactionType.value.formatAmount(
                    currency = transactionType.currency
                )
                val from = transactionType.fromName
                val to = transactionType.toName
                // This is the same rebuild as the exchange branch with three styled values, so the
                // resource must place amount, from and to in that order. Each middle piece runs
                // from the end of the first match of the previous value to the last match of the
                // next one.
                val fullText = getString(R.string.pay_successtrading_transfer_description, amount, from, to)

                // Amount and both account names are shown bold and black inside the surrounding text
                binding.description.text = SpannableStringBuilder(fullText.substringBefore(amount))
                    .bold {
                        color(getColorCompat(R.color.black)) {
                            append(amount)
                        }
                    }
                    .append(
                        fullText.substring(
                            fullText.indexOf(amount) + amount.length,
                            fullText.lastIndexOf(from)
                        )
                    )
                    .bold {
                        color(getColorCompat(R.color.black)) {
                            append(from)
                        }
                    }
                    .append(
                        fullText.substring(
                            fullText.indexOf(from) + from.length,
                            fullText.lastIndexOf(to)
                        )
                    )
                    .bold {
                        color(getColorCompat(R.color.black)) {
                            append(to)
                        }
                    }
                    .append(fullText.endExclude(to))

                binding.image.loadGifWithOptions(R.drawable.anim_money_send_eur)
            }
            is NagaTransactionType.TradeClosedTransactionType -> {
                binding.title.setText(getString(R.string.invest_success_closed))

                // The result of profit.isPositive() picks both the wording here and the animation
                // below, and any value for which it is false takes the loss variants.
                val stringRes = if (transactionType.profit.isPositive()) {
                    R.string.invest_success_closed_profit
                } else {
                    R.string.invest_success_closed_loss
                }

                val positionName = transactionType.symbolName
                // abs() drops the sign, so a profit of -12.5 is shown as 12.5, and only the loss
                // wording tells the reader it was a loss.
                val amount = transactionType.profit.abs().formatAmount(
                    currency = transactionType.currency
                )
                val profitText = getString(
                    stringRes,
                    positionName,
                    amount
                )

                // The text is parsed as HTML by parseHtml instead of being styled with spans like
                // the branches above, so any emphasis has to come from markup in the string
                // resource.
                binding.description.text = profitText.fromHtml()
                val animRes = if (transactionType.profit.isPositive()) R.drawable.anim_trade_closed_profit else R.drawable.anim_trade_closed_loss
                binding.image.loadGifWithOptions(animRes)
            }
            is NagaTransactionType.TradeOpenedSellTransactionType -> {
                binding.title.setText(getString(R.string.invest_success_opened))

                // The when is used as a value without an else, so SELL and BUY are all of
                // AssetOperationType's constants, and this branch also serves opened buy
                // positions.
                val stringRes = when (transactionType.operation) {
                    AssetOperationType.SELL -> R.string.invest_success_opened_sell
                    AssetOperationType.BUY -> R.string.invest_success_opened_buy
                }

                // The lot count goes through formatLots, while the invested sum goes through
                // formatAmount with the position's currency.
                val amount = transactionType.lots.formatLots()
                val positionName = transactionType.symbolName
                val investAmount = transactionType.investment.formatAmount(
                    currency = transactionType.currency
                )

                val openedText = getString(
                    stringRes,
                    amount,
                    positionName,
                    investAmount
                )

                binding.description.text = openedText.fromHtml()
                binding.image.loadGifWithOptions(R.drawable.anim_trade_opened)
            }
        }
    }

    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed when this view is
     * destroyed. While the view lives, its empty body turns every back press into a no-op.
     */
    override fun onDataBound() {
        // With back presses consumed, this button is the only way off the screen. In the pay flow it
        // finishes the whole activity with its result; in Invest it returns to the investments.
        binding.gotcha.setOnClickListener(MultiClickListener(this))

        // Back presses are consumed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
        }
    }

    /**
     * Nothing is fetched, because every value shown comes from args.
     */
    override fun loadData() = Unit

    /**
     * Makes the amount and the name black and bold inside the shared sent-description string. The
     * helpers are passed the substring text rather than indices.
     */
    private fun buildSentMessage(amount: String, name: String): Spannable {
        return SpannableString(
            getString(R.string.pay_success_sent_description, amount, name)
        ).also {
            it.applySpan(
                style = ForegroundColorSpan(getColorCompat(R.color.black)),
                char = amount
            )
            it.applyBoldSpan(char = amount)
            // The name gets the same colour and bold pair as the amount.
            it.applySpan(
                style = ForegroundColorSpan(getColorCompat(R.color.black)),
                char = name
            )
            it.applyBoldSpan(char = name)
        }
    }
}
