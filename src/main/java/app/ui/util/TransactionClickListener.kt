package app.ui.util

import android.view.View
import app.cardtransaction.CardTransactionsAdapter
import com.landarix.nagapay.presentation.entity.CardTransaction
import com.landarix.nagapay.presentation.entity.CryptoTransaction
import crypto.transactions.CryptoTransactionAdapter

/**
 * A tap on a transaction row of the card or the crypto transactions list: hands the transaction
 * and the row's image (the shared element of the details screen) to the adapter's click callback.
 */
class TransactionClickListener private constructor(private val onClick: () -> Unit) : View.OnClickListener {

    constructor(
        adapter: CryptoTransactionAdapter,
        transaction: CryptoTransaction,
        holder: CryptoTransactionAdapter.TransactionViewHolder
    ) : this({ adapter.onItemClick(transaction, holder.binding.transactionImage) })

    constructor(
        adapter: CardTransactionsAdapter,
        transaction: CardTransaction,
        holder: CardTransactionsAdapter.TransactionViewHolder
    ) : this({ adapter.itemClickListener(transaction, holder.contentBinding.imageView) })

    override fun onClick(view: View) = onClick()
}
