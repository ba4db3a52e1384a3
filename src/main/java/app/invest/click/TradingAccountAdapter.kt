/*
 * Shows trading accounts in a RecyclerView. onCreateViewHolder inflates an item binding, and
 * onBindViewHolder fills it with the name, login, formatted balance, currency icon and an MT4 or
 * MT5 badge, then forwards taps to onItemClick. The properties accounts, items and list all expose
 * one backing list, which both getItemCount and binding read.
 */
package app.invest.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.TradingAccount
import app.extensions.formatAmount
import app.ui.util.getColor
import app.ui.util.getDrawable
import app.ui.util.getString
import app.ui.util.loadImageUrl
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.ui.util.DisplayUnits
import com.landarix.nagapay.databinding.ItemTradingAccountBinding

class TradingAccountAdapter : RecyclerView.Adapter<TradingAccountAdapter.TradingAccountViewHolder>() {
    inner class TradingAccountViewHolder(val binding: ItemTradingAccountBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Default tap handler that does nothing, so onItemClick is never null.
     */
    private object IgnoreAccountClick : (TradingAccount) -> Unit {
        override fun invoke(p1: TradingAccount) {}
    }

    var accounts: ArrayList<TradingAccount> = ArrayList()
    /** The same list under the name the trading accounts tab uses. */
    val items: ArrayList<TradingAccount> get() = accounts
    /** The same list under the name the invest account picker sets it by. */
    var list: ArrayList<TradingAccount>
        get() = accounts
        set(value) {
            // Swaps the backing list; nothing here calls a notify method, so the caller must
            // notify the adapter for rows to refresh.
            accounts = value
        }
    var onItemClick: (TradingAccount) -> Unit = IgnoreAccountClick

    override fun onBindViewHolder(holder: TradingAccountViewHolder, position: Int) {
        val account = accounts[position]

        holder.binding.name.text = account.customName
        holder.binding.loginValue.text = "#${account.login}"
        holder.binding.balance.text = account.balance.formatAmount(
            withSymbol = true,
            currency = account.currency
        )
        // A value of -1 means there is no bundled icon. A crypto currency then loads its imageUrl
        // at 32dp converted to pixels, and any other currency gets its image cleared, because
        // apply returns the non-null receiver. Clearing keeps a recycled holder from showing a
        // previous row's icon.
        if (account.currency.icon != -1) {
            holder.binding.currencyIcon.setImageResource(account.currency.icon)
        } else ((account.currency as? CryptoCurrency)
            ?.apply {
                holder.binding.currencyIcon.loadImageUrl(
                    imageUrl,
                    DisplayUnits.dpToPx(holder.binding.root.context, 32)
                )
            }) ?: holder.binding.currencyIcon.setImageDrawable(null)

        // Handle UI based on account type
        if (account.isMT4) {
            // MT4 is tested first, so an account flagged as both shows the MT4 badge; each branch
            // resets what a recycled view kept.
            holder.binding.serverId.apply {
                setVisible() // Show the MT4 badge
                setTextColor(getColor(R.color.electric_blue))
                text = getString(R.string.invest_mt4)
                background = getDrawable(R.drawable.bg_blue_15_rounded_22dp)
            }
        } else if (account.isMT5) {
            holder.binding.serverId.apply {
                setVisible() // Show the MT5 badge
                setTextColor(getColor(R.color.brazil_green))
                text = getString(R.string.invest_mt5)
                background = getDrawable(R.drawable.bg_green_15_rounded_22dp)
            }
        } else {
            // INVISIBLE keeps the badge's space, so the row layout stays the same.
            holder.binding.serverId.setInvisible()
        }

        // The listener captures this row's account at bind time.
        holder.binding.root.setOnClickListener { onItemClick(account) }
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingAccountViewHolder {
        val binding = ItemTradingAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TradingAccountViewHolder(binding)
    }
}
