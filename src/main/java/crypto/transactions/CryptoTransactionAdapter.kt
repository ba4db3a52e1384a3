/*
 * Shows a list that mixes date header rows and crypto transaction rows in a RecyclerView. Each
 * TypedItem's type picks the row kind: getItemViewType returns it, onCreateViewHolder builds a
 * header holder for TYPE_SINGLE_HEADER and a transaction holder for any other value, and
 * onBindViewHolder casts the holder and item back by that same type. A transaction row gets its
 * image, title, approximate EUR value, signed amount and status text, with colours and a failure
 * icon chosen from the status and the amount's sign.
 */
package crypto.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.shared.TypedItem
import app.ui.util.TransactionClickListener
import app.ui.util.getColor
import app.ui.util.loadImageUrl
import app.ui.util.setVisibleOrGone
import app.extensions.divide
import app.extensions.formatAmount
import app.extensions.isPositive
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CryptoTransaction
import com.landarix.nagapay.presentation.entity.CryptoTransactionStatus
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import java.math.BigDecimal
import com.landarix.nagapay.databinding.ItemCryptoTransactionBinding
import ui.binding.TransactionDateBinding

class CryptoTransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TRANSACTION = 0
        const val TYPE_SINGLE_HEADER = 1
    }

    /**
     * The caller replaces or edits this list; this class calls no notify method, so whoever
     * changes items must tell the adapter.
     */
    var items: ArrayList<TypedItem> = arrayListOf()
    /**
     * Defaults to a no-op, so rows can be bound before a handler is set.
     */
    var onItemClick: (transaction: CryptoTransaction, view: View) -> Unit = { _, _ -> }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items whose type is neither constant are left unbound, although onCreateViewHolder gave
        // them a transaction holder.
        when (items[position].type) {
            TYPE_SINGLE_HEADER -> {
                holder as HeaderViewHolder
                // The cast holds only if every item with type TYPE_SINGLE_HEADER is a
                // SingleHeaderItem; otherwise it throws ClassCastException.
                val singleHeaderItem = items[position] as SingleHeaderItem
                holder.binding.dateView.setText(singleHeaderItem.headerText)
            }

            TYPE_TRANSACTION -> {
                holder as TransactionViewHolder
                val cryptoTransaction = items[position] as CryptoTransaction
                val binding = holder.binding
                binding.root.setOnClickListener(TransactionClickListener(this, cryptoTransaction, holder))
                // Built from hashCode, so two items with the same hash share a transition name.
                binding.transactionImage.transitionName = "crypto_transaction_" + cryptoTransaction.hashCode()
                // An empty userPhotoUrl falls back to the item's icon resource.
                if (cryptoTransaction.userPhotoUrl.isNotEmpty()) {
                    binding.transactionImage.loadImageUrl(cryptoTransaction.userPhotoUrl)
                } else {
                    binding.transactionImage.setImageResource(cryptoTransaction.icon)
                }
                binding.transactionTitle.setText(cryptoTransaction.title)

                // Approximate EUR value: the amount multiplied by rateEur, the wallet's euros a
                // coin (10 at 1.1 gives 11). The row is hidden unless rateEur is positive.
                binding.transactionApproxCount.apply {
                    text = context.getString(
                        R.string.crypto_transaction_approx,
                        if (cryptoTransaction.currency.isFiat()) {
                            cryptoTransaction.cryptoAmount.multiply(cryptoTransaction.rateEur)
                                .abs()
                                .formatAmount(showCurrency = true, currency = Currency.EUR, showSign = true)
                        } else {
                            val inFiat: BigDecimal = cryptoTransaction.cryptoAmount
                                .multiply(cryptoTransaction.rateEur)
                                .abs()

                            inFiat.formatAmount(showCurrency = true, currency = Currency.EUR, showSign = true)
                        }
                    )
                    setVisibleOrGone(cryptoTransaction.rateEur.isPositive())
                }

                // A "+" is prefixed only for positive amounts; zero and negative amounts get no
                // prefix from here. A non-empty amountText is shown in place of the currency
                // symbol plus the formatted cryptoAmount.
                binding.transactionCount.text = if (cryptoTransaction.amountText.isNotEmpty()) {
                    val sign = if (cryptoTransaction.cryptoAmount.isPositive()) "+" else ""
                    sign + cryptoTransaction.amountText
                } else {
                    val sign = if (cryptoTransaction.cryptoAmount.isPositive()) "+" else ""
                    sign + cryptoTransaction.currency.symbol + cryptoTransaction.cryptoAmount.formatAmount()
                }
                binding.transactionDescription.setText(cryptoTransaction.transactionStatusText)
                // Passing 0 clears the start drawable, so a recycled row that last showed a failed
                // item loses the cancel icon.
                binding.transactionDescription.setCompoundDrawablesWithIntrinsicBounds(
                    if (cryptoTransaction.transactionStatus == CryptoTransactionStatus.FAILED)
                        R.drawable.ic_cancel else 0, 0, 0, 0
                )
                // FAILED wins over the sign: a failed +5 is red, a successful +5 green, and a zero
                // or negative amount black.
                binding.transactionCount.setTextColor(
                    binding.transactionDescription.getColor(
                        if (cryptoTransaction.transactionStatus == CryptoTransactionStatus.FAILED)
                            R.color.bright_red else
                            if (cryptoTransaction.cryptoAmount.isPositive()) R.color.brazil_green else R.color.black
                    )
                )

                binding.transactionDescription.setTextColor(
                    binding.transactionDescription.getColor(
                        when (cryptoTransaction.transactionStatus) {
                            CryptoTransactionStatus.SUCCESS -> R.color.dark_blue_grey
                            CryptoTransactionStatus.PENDING -> R.color.yellow
                            CryptoTransactionStatus.FAILED -> R.color.bright_red
                            CryptoTransactionStatus.NONE -> R.color.black
                        }
                    )
                )
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SINGLE_HEADER -> {
                val binding = TransactionDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding)
            }

            else -> {
                TransactionViewHolder(ItemCryptoTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to the adapter; HeaderViewHolder is nested
     * and holds none.
     */
    inner class TransactionViewHolder(val binding: ItemCryptoTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(val binding: TransactionDateBinding) : RecyclerView.ViewHolder(binding.root)
}
