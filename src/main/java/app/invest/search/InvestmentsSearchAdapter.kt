/*
 * Shows investment search results as one flat list of headers, symbol rows and category rows,
 * rebuilt on each submitResults call and diffed against the previous list. onCreateViewHolder and
 * onBindViewHolder choose layouts and binding by each item's type code. A symbol row subscribes to
 * live prices through the MQTT manager while its view is attached, and cancels on detach. Each
 * incoming price is written back into the shared Symbol object, so later binds of the same row
 * show the latest bid.
 */
package app.invest.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import app.mqtt.MqttManager
import app.mqtt.MqttSymbolTopic
import ui.binding.ImageCardBinding
import ui.binding.InvestmentSearchItemBinding
import ui.binding.LinearTextBinding
import ui.binding.TextPairBinding
import app.ui.shared.TypedItem
import app.ui.util.getColor
import app.ui.util.getString
import app.ui.util.setVisibleOrGone
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import com.landarix.nagapay.presentation.entity.SymbolCategory
import com.landarix.nagapay.presentation.entity.SymbolData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.util.Objects
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.ui.util.dp
import androidx.viewbinding.ViewBindings
import app.extensions.divideByPrice
import app.extensions.formatAmount
import app.extensions.formatPercent
import util.ArrayUtils.glideWith
import app.extensions.isPositive
import app.extensions.showPriceChange
class InvestmentsSearchAdapter(
    val mqttManager: MqttManager,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed as the first part of every MqttSymbolTopic built on attach; it starts at -1 and is
     * not changed in this class.
     */
    var selectedPosition: Int = -1
    var onSymbolClick: (Symbol) -> Unit = {}
    var onCategoryClick: (SymbolCategory) -> Unit = {}
    var items: ArrayList<TypedItem> = ArrayList()

    /**
     * Builds the new list as an assets header followed by symbols, then a categories header
     * followed by categories. A group with no entries gets no header, so two empty lists produce
     * an empty adapter. Categories come after symbols even though they are the pair's first
     * element.
     */
    fun submitResults(itemsPair: Pair<ArrayList<SymbolCategory>, ArrayList<Symbol>>) {
        // Replacing items with a fresh list, rather than clearing it, keeps the old list intact so
        // DiffUtil can compare the two.
        val oldItems = items
        items = ArrayList()
        val symbols : Collection<Symbol> = itemsPair.second
        if (!symbols.isEmpty()) {
            val investAssets = context.getString(R.string.invest_search_assets)
            items.add(
                SingleHeaderItem(investAssets)
            )
            items.addAll(symbols)
        }
        val assetCategories : Collection<SymbolCategory> = itemsPair.first
        if (!assetCategories.isEmpty()){
            val investCategories = context.getString(R.string.invest_search_categories)
            items.add(
                SingleHeaderItem(headerText = investCategories)
            )
            items.addAll(assetCategories)
        }
        val newStocks = items
        // The diff detects moves, and it is dispatched only after items already holds the new
        // list, so item counts match when the notify calls arrive.
        val result = DiffUtil.calculateDiff(CountryDiffCallback(oldItems, newStocks, 8), true)
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(
        position: Int
    ) = items[position].type

    // View types: 0 symbol, 1 header, 2 category, 3 empty result
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Type 3 has no branch here, so an empty-result row gets nothing bound.
        when (items[position].type) {
            0 -> {
                holder as SymbolViewHolder
                val item = (items[position] as Symbol)
                // A null previous bid means a plain bind shows no price-change effect.
                holder.bind(item, null)
            }
            1 -> {
                holder as HeaderViewHolder
                val item = (items[position] as SingleHeaderItem)
                holder.binding.secondText.setText(item.headerText)
            }
            2 -> {
                holder as CategoryViewHolder
                val item = (items[position] as SymbolCategory)
                holder.binding.titleText.setText(item.title)
                holder.binding.imageStart.apply {
                    // If the category asset cannot be opened, the IOException is swallowed and
                    // istr stays null, so Glide is given null instead of a drawable.
                    var istr: InputStream? = null

                    try {
                        istr = context.assets.open(item.getCategoryAssetFilePath())
                    } catch (ignore: IOException) {
                    }

                    // use closes the asset stream once the drawable has been decoded from it.
                    glideWith(context)
                        .asDrawable()
                        .load(istr?.use { Drawable.createFromStream(it, null) })
                        .apply(RequestOptions.circleCropTransform())
                        .into(this)
                }
                // Set on every bind, so a recycled row always reports its current category.
                holder.binding.rootLayout.setOnClickListener(
                    ItemClickListener(
                        this, item)
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than 0, 2 or 3, including 1, falls to the header layout.
        return when (viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = InvestmentSearchItemBinding.inflate(layoutInflater, parent, false)
                SymbolViewHolder(binding)
            }
            2 -> {
                val view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_investment_category, parent, false)
                // missingId records the id being checked, so the exception names the first child
                // the layout lacks.
                var missingId = R.id.arrow
                val arrow = ViewBindings.findChildViewById<View>(view, R.id.arrow) as AppCompatImageView?
                if (arrow != null) {
                    missingId = R.id.categoryIcon
                    val categoryIcon = ViewBindings.findChildViewById<View>(view, R.id.categoryIcon) as AppCompatImageView?
                    if (categoryIcon != null) {
                        missingId = R.id.categoryName
                        val categoryName = ViewBindings.findChildViewById<View>(view, R.id.categoryName) as MaterialTextView?
                        if (categoryName != null) {
                            return CategoryViewHolder(
                                ImageCardBinding(
                                    view as ConstraintLayout,
                                    arrow,
                                    categoryIcon,
                                    categoryName
                                )
                            )
                        }
                    }
                }
                // Reached only when one of the three required children was not found.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                val view : View = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_investments_search, parent, false)
                var missingId = R.id.description
                val description = ViewBindings.findChildViewById<View>(view, R.id.description) as AppCompatTextView?
                if (description != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<View>(view, R.id.title) as AppCompatTextView?
                    if (title != null) {
                        return EmptyViewHolder(
                            LinearTextBinding(
                                view as LinearLayout,
                                description,
                                title
                            )
                        )
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_investments_search_header, parent, false)
                // The header layout's root is itself the text view, so it is passed as both texts.
                // The bind that writes secondText therefore writes into the root.
                Objects.requireNonNull(view, "rootView")
                val textView = view as MaterialTextView
                HeaderViewHolder(
                    TextPairBinding(textView, textView)
                )
            }
        }
    }

    /**
     * Subscribes only for symbol rows. A holder whose symbol was cleared on detach gets it back
     * from items at its adapter position. getOrNull handles an out-of-range or no-position index,
     * and the safe cast handles a non-symbol item; either leaves no subscription.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SymbolViewHolder) {
            if (holder.symbol == null) {
                holder.symbol = items.getOrNull(holder.adapterPosition) as? Symbol
            }
            holder.symbol?.let { symbol ->
                val topic = MqttSymbolTopic(
                    selectedPosition,
                    symbol.symbol
                )
                // With no lifecycle owner on the view tree, nothing is launched and attachJob
                // becomes null. Otherwise collection runs until the job is cancelled on detach or
                // the owner's scope ends.
                holder.attachJob = holder
                    .binding
                    .rootLayout
                    .findViewTreeLifecycleOwner()
                    ?.let { owner ->
                        owner.lifecycleScope.launch {
                            // Updates are applied only while they name the holder's current
                            // symbol, so a holder cleared or rebound to another symbol ignores
                            // messages for the old one.
                            mqttManager.subscribe(
                                topic, SymbolData::class.java
                            ).collect { data ->
                                if (data.symbol == holder.symbol?.symbol) {
                                    // The old bid is captured before it is overwritten, so bind
                                    // can compare the two. The write changes the same Symbol
                                    // object held in items.
                                    val lastBid = symbol.bid
                                    symbol.bid =
                                        data.bid
                                    holder.bind(symbol, lastBid)
                                }
                            }
                        }
                    }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SymbolViewHolder) {
            // Cancelling stops the price collection started in onViewAttachedToWindow for this
            // holder.
            holder.attachJob?.cancel()
            // With symbol cleared, a later attach restores it from items before subscribing.
            // Late updates that carry a symbol no longer match this holder.
            holder.symbol = null
        }
    }

    /**
     * Inner so that click listeners can refer to the enclosing adapter.
     */
    inner class SymbolViewHolder(
        val binding: InvestmentSearchItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Set by bind and cleared on detach; matched against each incoming update's symbol.
         */
        var symbol: Symbol? = null
        /**
         * The price subscription started on attach, or null if none was launched.
         */
        var attachJob: Job? = null

        /**
         * Called for a normal bind with a null lastBid, and for each live update with the previous
         * bid, which enables the price-change display.
         */
        fun bind(
            symbol: Symbol,
            lastBid: BigDecimal?
        ) {
            // Stored so attach and the update filter know which symbol this row shows.
            this.symbol = symbol
            binding.contentLayout.setOnClickListener(
                ItemClickListener(this@InvestmentsSearchAdapter, symbol)
            )
            binding.iconText.let {
                val context = it.context
                val iconSize = context.dp(32)
                it.renderPlaceholder(symbol, iconSize)
            }
            binding.nameText.setText(
                symbol.symbolName
            )
            // Both the bar open and the bid must be non-zero, which keeps a zero open out of the
            // percent division. Otherwise the amount and percent are cleared.
            if (symbol.lastBarOpen.signum() != 0 && symbol.bid.signum() != 0) {

                val digits = symbol.digits

                binding.amountText.setText(
                    symbol.bid.formatAmount(digits)
                )

                // The numerator is (bid − open) × 100, passed to divideByPrice together with the
                // open and currency. For example, an open of 50 and a bid of 55 give a numerator
                // of 500.
                val percent = divideByPrice(symbol.bid.subtract(symbol.lastBarOpen).multiply(
                    BigDecimal.valueOf(100)),
                    symbol.lastBarOpen,
                    symbol.currency
                )
                binding.percentText.setText(
                    formatPercent(percent)
                )
                // Green when isPositive holds for the percent, red otherwise, including at zero
                // unless isPositive counts zero.
                binding.percentText.setTextColor(
                    binding.percentText.getColor(
                        if (isPositive(percent)) {
                            R.color.brazil_green
                        } else {
                            R.color.bright_red
                        }
                    )
                )
                // Only live updates supply lastBid, so the price-change effect never runs on a
                // plain bind.
                if (lastBid != null) {
                    showPriceChange(
                        binding.amountText,
                        lastBid, symbol.bid,
                        digits = digits
                    )
                }
            } else {
                // Clearing the texts here keeps a recycled row from showing a previous symbol's
                // price.
                binding.amountText.setText(
                    ""
                )
                binding.percentText.setText(
                    ""
                )
            }
            // The text and the visibility on the next line use the same REAL_STOCKS test, so a row
            // shows either a stock label or no label at all.
            binding.typeText.setText(
                    if (symbol.symbolAssetType == SymbolAssetType.REAL_STOCKS) binding.typeText.getString(
                        R.string.invest_stock
                    ) else ""
            )
            binding.typeText.setVisibleOrGone(
                symbol.symbolAssetType == com.landarix.nagapay.presentation.entity.SymbolAssetType.REAL_STOCKS
            )
        }
    }

    /**
     * Its root view is the header text view itself.
     */
    inner class HeaderViewHolder(
        val binding: TextPairBinding
    ) : RecyclerView.ViewHolder(binding.firstText)

    /**
     * Holds no binding because nothing is bound into an empty-result row.
     */
    inner class EmptyViewHolder(b: LinearTextBinding) : RecyclerView.ViewHolder(b.root)

    inner class CategoryViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
