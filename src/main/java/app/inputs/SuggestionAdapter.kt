/*
 * Shows text suggestions in a RecyclerView, one inflated text view per row. Assigning the list
 * through the property, setSuggestions or submit copies it, diffs old against new and dispatches
 * only the changes. Click listeners are rebuilt on each bind.
 */
package app.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import ui.binding.SingleTextBinding

class SuggestionAdapter : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    var suggestions: ArrayList<ChatInputSuggestion> = ArrayList()
        /**
         * JvmName keeps this setter from clashing on the JVM with setSuggestions, which has the
         * same signature.
         */
        @JvmName("assignSuggestions") set(value) {
            val oldList = field
            // Copies the input so later edits by the caller bypass nothing; oldList keeps the
            // previous list for the diff.
            field = ArrayList<ChatInputSuggestion>().also {
                it.addAll(value)
            }
            // detectMoves is true, so reordered items are reported as moves.
            DiffUtil.calculateDiff(
                CountryDiffCallback(oldList, field), true
            ).dispatchUpdatesTo(this)
        }

    /**
     * Same JvmName reason as above; the default handler does nothing.
     */
    @set:JvmName("assignOnSuggestionClick")
    var onSuggestionClick: (ChatInputSuggestion) -> Unit = DefaultSuggestionClickHandler

    fun setSuggestions(value: ArrayList<ChatInputSuggestion>) {
        suggestions = value
    }

    fun submit(value: ArrayList<ChatInputSuggestion>) = setSuggestions(value)

    fun setOnSuggestionClick(listener: (ChatInputSuggestion) -> Unit) {
        onSuggestionClick = listener
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = suggestions[position]

        // The listener is replaced on every bind, so a recycled holder always refers to its
        // current item.
        holder.binding.textView.setOnClickListener(ItemClickListener(this, item))
        holder.binding.textView.text = item.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        // The layout root must be a MaterialTextView or the cast throws; RecyclerView attaches it
        // itself.
        val binding =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_input_hint, parent, false) as MaterialTextView

        return SuggestionViewHolder(SingleTextBinding(binding))
    }


    class SuggestionViewHolder(val binding: SingleTextBinding) :
        RecyclerView.ViewHolder(binding.textView) {
        companion object {
            const val viewType = 0
        }
    }
}
