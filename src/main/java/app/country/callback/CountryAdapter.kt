/*
 * Shows countries in a RecyclerView, split into supported and unsupported groups, each opened by a
 * header row. setCountries rebuilds the item list: it copies and sorts the countries, inserts the
 * headers, then diffs the previous list against the new one so only changed rows are redrawn. Each
 * item's TypedItem.type picks both its holder in onCreateViewHolder and its branch in
 * onBindViewHolder, so the type must match the item's class or the casts fail. The selection
 * callback is stored through setOnCountrySelected.
 */
package app.country.callback

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Country
import com.landarix.nagapay.presentation.entity.CountryHeaderItem

import app.ui.shared.TypedItem
import app.ui.util.getString
import app.ui.util.loadFlag
import app.ui.util.setGone

import ui.binding.CountryCodeItemBinding
import com.landarix.nagapay.databinding.ItemCountryHeaderBinding

import app.ui.util.DisplayUnits

class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CountryCallback {

    var countryClickListener: (country: Country) -> Unit = NoOpCountryClickListener()
    var items = arrayListOf<TypedItem>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {

            // country code
            CountryViewHolder.TYPE_COUNTRY -> {
                val country = items[position] as Country
                val i = holder as CountryViewHolder
                i.binding.nameText.text = country.name
                // Unsupported countries are dimmed to half opacity on both name and flag.
                i.binding.nameText.alpha = if (country.isSupported) 1f else 0.5f
                i.binding.flagImage.loadFlag(country)
                i.binding.flagImage.alpha = if (country.isSupported) 1f else 0.5f

                i.binding.root.setOnClickListener(ItemClickListener(this, country))

                // The code column is hidden on every country row.
                with(i.binding.codeText) { setGone() }
            }

            CountryHeaderViewHolder.TYPE_HEADER -> {
                val item = items[position] as CountryHeaderItem
                val i = holder as CountryHeaderViewHolder

                i.binding.secondText.text =
                    i.binding.firstText.getString(
                        if (item.isCountrySupported) {
                            R.string.supported_countries
                        } else {
                            R.string.unsupported_yet
                        }
                    )
                i.binding.secondText.alpha = if (item.isCountrySupported) 1f else 0.5f

                // The header above supported countries gets a 13dp top margin and the one above
                // unsupported countries 37dp, which sets the groups apart.
                i.binding.secondText.layoutParams =
                    (i.binding.secondText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin =
                            if (item.isCountrySupported) {
                                DisplayUnits.dpToPx(i.binding.secondText.context, 13)
                            } else {
                                DisplayUnits.dpToPx(i.binding.secondText.context, 37)
                            }
                    }
            }
        }
    }

    /**
     * Any view type other than TYPE_HEADER gets a country row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        CountryHeaderViewHolder.TYPE_HEADER -> {
            CountryHeaderViewHolder(
                ItemCountryHeaderBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_country_header, parent, false)
                )
            )
        }

        else -> {
            CountryViewHolder(
                CountryCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int) = items[position].type

    override fun getItemCount(): Int = items.size

    override fun setOnCountrySelected(listener: (country: Country) -> Unit) {
        this.countryClickListener = listener
    }

    override fun setCountries(list: ArrayList<Country>) {
        // The old list is kept so the diff below can compare it with the rebuilt one.
        val oldItems = items
        items = arrayListOf()
        items.addAll(list)

        if (items.size > 1) {
            // The sort puts supported countries first and keeps the given order within each group,
            // because list sorting is stable.
            items.sortWith(CountryComparator())
        }

        // add header
        if (items.firstOrNull()
                ?.let { (it as Country).isSupported } == true
        ) {
            // The first item is supported only if any country is, so an all-unsupported or empty
            // list gets no supported header.
            items.add(0, CountryHeaderItem(true))
        }

        // add header
        val firstUnsupportedPosition = items.indexOfFirst {
            it.type == CountryViewHolder.TYPE_COUNTRY && !(it as Country).isSupported
        }

        if (firstUnsupportedPosition != -1) {
            // Example: [A supported, B unsupported, C supported] sorts to [A, C, B], becomes
            // [supported header, A, C, B], and then B at index 3 gets its header, giving [header,
            // A, C, header, B].
            items.add(firstUnsupportedPosition, CountryHeaderItem(false))
        }

        // Mode 1 compares items by equality; move detection is on.
        CountryDiffCallback(oldItems, items, 1).let {
            DiffUtil.calculateDiff(it, true)
                .dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }

    class CountryViewHolder(val binding: CountryCodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val TYPE_COUNTRY = 0
        }
    }

    class CountryHeaderViewHolder(val binding: ItemCountryHeaderBinding) :
        RecyclerView.ViewHolder(binding.firstText) {
        companion object {
            const val TYPE_HEADER = 1
        }
    }

    // no operation country click listener
    class NoOpCountryClickListener : (Country) -> Unit {
        override fun invoke(p: Country) {}
    }

    class CountryComparator : Comparator<TypedItem> {

        override fun compare(o1: TypedItem?, o2: TypedItem?): Int {
            // Arguments are swapped, so a supported o1 against an unsupported o2 gives
            // compareValues(false, true), which is negative, placing o1 first.
            return compareValues(
                (o2 as Country).isSupported,
                (o1 as Country).isSupported
            )
        }
    }
}
