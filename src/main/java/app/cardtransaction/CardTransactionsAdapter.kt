/*
 * Shows a paged list of card transactions grouped by day. setTransactions inserts a date header
 * before each day's first transaction and submits the result. getItemViewType reads each
 * TypedItem's type, and onCreateViewHolder builds an empty, header or transaction holder for it.
 * onBindViewHolder fills headers with their text and fills transaction rows with an icon, title,
 * description and formatted amount. selectedCurrency is adapter-wide state that is read each time
 * a row is bound.
 */
package app.cardtransaction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.extensions.formatRelativeDate
import app.extensions.isDifferentDay
import app.ui.util.TransactionClickListener
import app.ui.util.dpToPx
import app.ui.util.getString
import app.ui.util.loadImageRes
import app.ui.widgets.CurrencyTextFormatter
import app.ui.widgets.TransactionAmountFormatter
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CardTransaction
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import com.landarix.nagapay.presentation.entity.TransactionCategory
import com.landarix.nagapay.presentation.entity.TransactionType
import app.ui.shared.TypedItem
import com.landarix.nagapay.presentation.ui.NagaImageTextView
import java.util.Calendar
import ui.binding.ImageViewBinding
import ui.binding.ItemCardTransactionBinding
import ui.binding.TransactionDateBinding

/**
 * Items are diffed with flag 0 of ItemDiffCallback, so plain equals decides both identity and
 * contents.
 */
class CardTransactionsAdapter : PagingDataAdapter<TypedItem, RecyclerView.ViewHolder>(ItemDiffCallback(0)) {

    /**
     * Never null: it holds the shared no-op object until a caller assigns a real callback.
     */
    var itemClickListener: (CardTransaction, View) -> Unit =
        NoOpItemClickAction

    /**
     * Every transaction row formats its amount with this currency when it is bound. Assigning it
     * does not rebind anything, so rows already on screen keep the old currency until they are
     * rebound.
     */
    var selectedCurrency: Currency = Currency.NONE

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for paging placeholders, and a null item throws
        // IllegalStateException here. The adapter therefore relies on its data having no
        // placeholders.
        return getItem(position)?.type ?: throw IllegalStateException("Unknown view")
    }

    /**
     * submitData suspends while this PagingData is being presented, so callers collect with
     * collectLatest to replace it. The context is used only to format header dates.
     */
    suspend fun setTransactions(context: Context, transactions: PagingData<CardTransaction>) {
        submitData(
            // A date header goes before the first transaction of each day
            transactions.insertSeparators { prev, current ->
                current?.let {
                    // Example: prev at 23:50 on one day and current at 00:10 on the next gives a
                    // header for current, while two items on the same day give null and no
                    // separator. The first item (prev null) always gets a header. After the last
                    // item, current is null, so nothing is appended.
                    val resourceItem = when {
                        prev == null -> it
                        Calendar.getInstance().apply { time = prev.date }
                            .isDifferentDay(Calendar.getInstance().apply { time = it.date }) -> it
                        else -> null
                    }

                    resourceItem?.run {
                        // The header takes the transaction's id as its objectId, and its text
                        // comes from formatRelativeDate for the transaction's date.
                        SingleHeaderItem(headerText = formatRelativeDate(context, date), objectId = id)
                    }
                }
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The casts assume that a SingleHeaderItem's view type produced a HeaderViewHolder and a
        // CardTransaction's produced a TransactionViewHolder. A null item or any other TypedItem
        // is left unbound.
        when {
            item is SingleHeaderItem -> {
                val viewHolder = holder as HeaderViewHolder
                viewHolder.binding.dateView.text = item.headerText
            }
            item is CardTransaction -> {
                val viewHolder = holder as TransactionViewHolder

                bindTransaction(viewHolder, item)
            }
        }
    }

    /**
     * Every path sets the icon, click listener, title, description and amount, so a recycled
     * holder keeps nothing from the transaction it showed before.
     */
    private fun bindTransaction(viewHolder: TransactionViewHolder, transaction: CardTransaction) {
        val imageView =  viewHolder.contentBinding.imageView

        // Each row's image gets a transition name built from the transaction id; for example, id
        // 42 gives card_transaction_42.
        imageView.transitionName = "card_transaction_${transaction.id}"

        when (transaction.category) {
            TransactionCategory.INTERNAL_TRANSFER -> {
                // A CHARGE takes extraData.toCurrency, and every other transaction type takes
                // extraData.fromCurrency.
                val currency = when (transaction.transactionType) {
                    TransactionType.CHARGE ->
                        transaction.extraData.toCurrency
                    else ->
                        transaction.extraData.fromCurrency
                }
                when (currency) {
                    // Only these four currencies have an icon here. Any other currency falls back
                    // to the placeholder sized at 32 dp converted to pixels.
                    Currency.PLN, Currency.USD, Currency.EUR, Currency.GBP -> {
                        viewHolder.binding.transactionImage.imageView.loadImageRes(currency.icon)
                    }
                    else -> {
                        viewHolder.binding.transactionImage.renderPlaceholder(
                            transaction,
                            templatePixelSize = viewHolder.binding.transactionImage.context.dpToPx(32)
                        )
                    }
                }
            }
            TransactionCategory.TOP_UP -> {
                // Top-ups always show the same drawable, whatever their currency.
                viewHolder.binding.transactionImage.imageView.loadImageRes(R.drawable.ic_outcome_down)
            }
            else -> {
                viewHolder.binding.transactionImage.renderPlaceholder(
                    transaction, templatePixelSize = viewHolder.binding.transactionImage.context.dpToPx(32)
                )
            }
        }

        // A new listener is attached on every bind, so a recycled row always refers to the
        // transaction it currently shows.
        viewHolder.binding.transactionContainer.setOnClickListener(
            TransactionClickListener(
                this,
                transaction,
                viewHolder
            )
        )

        viewHolder.binding.transactionTitle.text = transaction.title

        viewHolder.binding.transactionDescription.text = viewHolder.binding.run {
            // A P2P transfer with a non-empty message shows that message. Every other case,
            // including P2P with an empty message, shows the category's string resource.
            if (transaction.category == TransactionCategory.P2P_TRANSFER && transaction.extraData.message.isNotEmpty()) {
                transaction.extraData.message
            } else {
                getString(transaction.category.resId)
            }
        }

        // The amount is set before the formatter is wrapped. The transaction type, the
        // adapter-wide selectedCurrency (not a currency taken from the transaction) and the
        // formatting flags are all set before display() runs last.
        val amountFormatter = TransactionAmountFormatter(
            CurrencyTextFormatter(viewHolder.binding.transactionCount).also {
                it.setValue(transaction.amount)
            }
        )
        amountFormatter.type = transaction.transactionType
        amountFormatter.setCurrency(selectedCurrency)
        amountFormatter.shrinkSymbol = true
        amountFormatter.spaceBeforeSymbol = true
        amountFormatter.groupSeparators = true
        amountFormatter.shrinkDecimals = true
        amountFormatter.display()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type -1 gets an empty view, type 1 a date header, anything else a transaction row
        if (viewType == -1) {
            return EmptyViewHolder(view = View(parent.context))
        }

        return when (viewType) {
            1 -> {
                HeaderViewHolder(
                    binding = TransactionDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                // The row is bound by hand, looking up each required child in turn. missingId
                // tracks the child being checked, so the first absent view in the order count,
                // description, image, title is named in the NullPointerException.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_transaction, parent, false)
                var missingId = R.id.transactionCount
                val transactionCount = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.transactionCount)
                if (transactionCount != null) {
                    missingId = R.id.transactionDescription
                    val transactionDescription =
                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.transactionDescription)
                    if (transactionDescription != null) {
                        missingId = R.id.transactionImage
                        val transactionImage =
                            ViewBindings.findChildViewById<NagaImageTextView>(view, R.id.transactionImage)
                        if (transactionImage != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout. The root is passed as both the first and the fifth
                            // binding argument.
                            val root = view as ConstraintLayout
                            missingId = R.id.transactionTitle
                            val transactionTitle =
                                ViewBindings.findChildViewById<MaterialTextView>(view, R.id.transactionTitle)
                            if (transactionTitle != null) {
                                return TransactionViewHolder(
                                    binding = ItemCardTransactionBinding(
                                        root,
                                        transactionCount,
                                        transactionDescription,
                                        transactionImage,
                                        root,
                                        transactionTitle
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Wraps a bare View with no content; it is used for view type -1.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The header's root view is dateView itself.
     */
    class HeaderViewHolder(val binding: TransactionDateBinding) : RecyclerView.ViewHolder(
        binding.dateView
    )

    /**
     * As an inner class, each holder keeps a reference to its adapter. contentBinding binds
     * ImageViewBinding to the same root, and bindTransaction takes from it the image view that
     * gets the transition name.
     */
    inner class TransactionViewHolder(
        val binding: ItemCardTransactionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val contentBinding: ImageViewBinding = ImageViewBinding.bind(binding.root)
    }

    /**
     * One shared instance that ignores both arguments.
     */
    object NoOpItemClickAction : (CardTransaction, View) -> Unit {
        override fun invoke(transaction: CardTransaction, view: View) {
            // no-op
        }
    }

}
