/*
 * Shows payment accounts in a RecyclerView, grouped under section headers with crypto accounts
 * first and trading accounts second. submitAccounts rebuilds the flat items list from scratch and
 * hands the old and new lists to DiffUtil, which sends the row changes to this adapter.
 * getItemViewType routes each row to onCreateViewHolder, which builds the view bindings by hand,
 * and to onBindViewHolder, which fills them in. All of these share the items list, so replacing it
 * any other way than through submitAccounts skips the diff dispatch.
 */
package selectaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import com.landarix.nagapay.databinding.ItemAccountBinding
import com.landarix.nagapay.databinding.ItemAccountHeaderBinding
import app.extensions.formatAmount
import app.ui.shared.TypedItem
import app.ui.util.DisplayUnits
import app.ui.util.loadImageUrl
import app.ui.util.setGone
import app.ui.util.setVisible
import java.util.Objects

class SelectAccountAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type for account rows. Header rows use the literal 1 in both onBindViewHolder and
         * onCreateViewHolder, and any view type other than 1 is inflated as an account row.
         */
        const val TYPE_ACCOUNT = 0
    }

    var onAccountClick: (PaymentAccount) -> Unit = {}
    /**
     * Holds headers and accounts in one flat list, so an index here is the adapter position and
     * each element's type picks its row layout.
     */
    var items = arrayListOf<TypedItem>()

    inner class AccountViewHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(val binding: ItemAccountHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * For example, accounts A (crypto), B (trading) and C (neither) give [crypto header, A,
     * trading header, B]. C is left out, and an account with both flags set appears in both
     * sections.
     */
    fun submitAccounts(newAccounts: ArrayList<PaymentAccount>) {
        // Keeps the previous list because items is reassigned next, and the diff needs the old
        // contents unchanged.
        val oldItems = items
        items = arrayListOf<TypedItem>()

        //创建crypto section
        val cryptoAccounts = arrayListOf<PaymentAccount>()
        for (account in newAccounts){
            // Comparing with == true treats a null flag as false.
            if(account.isCrypto == true){
                cryptoAccounts.add(account)
            }
        }

        // ✅ 把 header 和 accounts 作为同一组添加
        if (cryptoAccounts.isNotEmpty()) {
            val header = context.getString(R.string.select_account_header_crypto)
            items.add(SingleHeaderItem(header))
            items.addAll(cryptoAccounts)
        }

        //创建trading section
        val caltaNex = arrayListOf<PaymentAccount>()
        for (account in newAccounts){
            if(account.isTrading == true){
                caltaNex.add(account)
            }
        }

        // ✅ 把 header 和 accounts 作为同一组添加
        if (caltaNex.isNotEmpty()) {
            val header = context.getString(R.string.select_account_header_trading)
            items.add(SingleHeaderItem(header))
            items.addAll(caltaNex)
        }

        // 计算差异并分发更新
        DiffUtil.calculateDiff(CountryDiffCallback(oldItems, items,4),true).dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the item's own type. This must match the holder created for that position's
        // view type, or the casts below throw ClassCastException.
        when(items[position].type) {
            1 -> {
                val holder = holder as HeaderViewHolder
                val header = items[position] as SingleHeaderItem
                holder.binding.headerTitle.text = header.headerText
            }
            TYPE_ACCOUNT -> {
                val holder = holder as AccountViewHolder
                val item = items[position] as PaymentAccount

                // ⭐️ Set title and icon
                holder.binding.accountTitle.text = item.currency.currencyName

                // An icon of -1 means there is no local drawable. Crypto currencies then load a
                // remote image sized at 32 dp, converted to pixels for this screen.
                if (item.currency.icon != -1) {
                    // Local Drawable
                    holder.binding.currencyIcon.setImageResource(item.currency.icon)
                } else if (item.currency is CryptoCurrency) {
                    // Remote icon
                    val crypto = item.currency as CryptoCurrency
                    holder.binding.currencyIcon.loadImageUrl(crypto.imageUrl, DisplayUnits.dpToPx(holder.binding.root.context, 32))
                } else {
                    // Clears the image so that a recycled holder does not keep the previous row's
                    // icon.
                    holder.binding.currencyIcon.setImageDrawable(null)
                }

                //默认值（通用）
                holder.binding.currencyCodeLabel.setGone()
                // The optional views are hidden before the branches below, so a holder reused from
                // another kind of account shows no leftovers. Each branch re-shows only the views
                // it fills, and cardIcon and plusIcon stay hidden for every row.
                holder.binding.cardIcon.setGone()
                holder.binding.plusIcon.setGone()
                holder.binding.balanceValue.setGone()
                holder.binding.accountSubTitle.setGone()

                //Crypto
                if (item.isCrypto == true) {
                    // Show currency code
                    holder.binding.currencyCodeLabel.setVisible()

                    // Crypto rows show the currency name as the title, with the currency code
                    // beside it.
                    holder.binding.accountTitle.text = item.currency.currencyName
                    holder.binding.currencyCodeLabel.text = item.currency.code
                }

                //Trading
                else if(item.isTrading == true) {
                    holder.binding.accountSubTitle.setVisible()
                    holder.binding.balanceValue.setVisible()

                    // Trading rows replace the currency-name title with the account's own name,
                    // show its number underneath, and show its balance.
                    holder.binding.accountTitle.text = item.name
                    holder.binding.accountSubTitle.text = item.number

                    val amount = item.balance
                    val currency = item.currency
                    val balanceText = amount.formatAmount(
                        if (item.isCrypto == true) 8 else 2,
                        0,
                        true,
                        currency
                    )
                    holder.binding.balanceValue.text = balanceText
                }

                // The listener is set again on every bind, so a recycled row reports its current
                // item rather than the one it showed before.
                holder.binding.root.setOnClickListener(
                    ItemClickListener(this, item)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       when (viewType) {
            // Section header
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_account_header, parent, false)
                Objects.requireNonNull(view, "rootView")
                // The header layout's root is itself the text view, so it is passed as both the
                // binding root and the title.
                val headerView = view as MaterialTextView
                val binding = ItemAccountHeaderBinding(headerView, headerView)
                return HeaderViewHolder(binding)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_account, parent, false)
                // Look up each required child view, remembering which id is missing
                var missingId = R.id.accountSubTitle
                val accountSubTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.accountSubTitle)
                if (accountSubTitle != null) {
                    missingId = R.id.accountTitle
                    val accountTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.accountTitle)
                    if (accountTitle != null) {
                        missingId = R.id.balanceValue
                        val balanceValue = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.balanceValue)
                        if (balanceValue != null) {
                            missingId = R.id.cardIcon
                            val cardIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.cardIcon)
                            if (cardIcon != null) {
                                missingId = R.id.currencyCodeLabel
                                val currencyCodeLabel = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.currencyCodeLabel)
                                if (currencyCodeLabel != null) {
                                    missingId = R.id.currencyIcon
                                    val currencyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.currencyIcon)
                                    if (currencyIcon != null) {
                                        missingId = R.id.plusIcon
                                        val plusIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.plusIcon)
                                        if (plusIcon != null) {
                                            val binding = ItemAccountBinding(
                                                view as ConstraintLayout, accountSubTitle, accountTitle, balanceValue,
                                                cardIcon, currencyCodeLabel, currencyIcon, plusIcon
                                            )
                                            return AccountViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a child view was not found. The message carries that id's full
                // resource name, in the form package:id/name.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
