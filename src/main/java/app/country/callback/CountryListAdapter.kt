/*
 * Shows a country list in a RecyclerView and swaps in new lists through a DiffUtil diff, so only
 * the rows that changed are redrawn. The list and the tap listener come from the CountryCallback
 * methods. Binding reads the list at the row's position and wires each row's tap to the stored
 * listener.
 */
package app.country.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.loadFlag
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.presentation.entity.Country
import ui.binding.CountryCodeItemBinding

/**
 * Country picker rows: flag, name and, when [isPhoneCode], the dialling code. A tap hands the
 * country to the listener set with [setOnCountrySelected].
 */
class CountryListAdapter(private val isPhoneCode: Boolean) :
    RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>(), CountryCallback {

    private var countries = arrayListOf<Country>()
    /**
     * Starts as a no-op, so a tap before a listener is set does nothing.
     */
    private var onSelected: (Country) -> Unit = {}

    override fun setCountries(countries: ArrayList<Country>) {
        val oldCountries = this.countries
        // Copied so that later changes to the caller's list can't alter rows without a diff; the
        // previous list stays intact as the diff's old state.
        this.countries = ArrayList(countries)
        // Passing true lets the diff report reordered countries as moves rather than as removals
        // and inserts.
        DiffUtil.calculateDiff(CountryDiffCallback(oldCountries, this.countries), true)
            .dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun setOnCountrySelected(onSelected: (Country) -> Unit) {
        this.onSelected = onSelected
    }

    override fun getItemCount(): Int = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountryViewHolder(CountryCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        with(holder.binding) {
            nameText.text = country.name
            flagImage.loadFlag(country)
            // Rows are recycled, so both branches set the code view's visibility rather than
            // relying on its previous state.
            if (isPhoneCode) {
                codeText.text = country.phoneCode
                codeText.setVisible()
            } else {
                codeText.setGone()
            }
            // The lambda reads onSelected only when tapped, so a listener set after the rows were
            // bound still applies.
            root.setOnClickListener { onSelected(country) }
        }
    }

    class CountryViewHolder(val binding: CountryCodeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
