/*
 * Shows recipients as rows with a name, an icon given that name, and two account lines formatted
 * by recipient type. New data arrives through submitRecipients, which diffs it against the current
 * list so RecyclerView updates only the changed rows. Rows are built by looking up each child of
 * item_recipient by id, and each bind attaches click and long-click listeners carrying that row's
 * recipient.
 */
package app.recipients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import app.ui.util.chunkedJoin
import app.ui.util.getString
import com.google.android.material.textview.MaterialTextView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.entity.RecipientType
import com.landarix.nagapay.presentation.ui.NagaColorTextView
import androidx.viewbinding.ViewBindings
import ui.binding.RecipientItemBinding
import android.view.View

class RecipientsAdapter : RecyclerView.Adapter<RecipientsAdapter.RecipientViewHolder>() {
    var onItemClick: (Recipient) -> Unit = {}
    var onItemLongClick: (Recipient) -> Unit = {}
    var recipients = ArrayList<Recipient>()

    fun submitRecipients(recipients: ArrayList<Recipient>) {
        // The old list is kept only as the diff's before-state. The input is copied into a fresh
        // list so that later changes to the caller's list cannot alter what the adapter shows.
        val oldList = this.recipients
        this.recipients = ArrayList()
        this.recipients.addAll(recipients)
        // The new list must be in place before dispatching, because the notifications sent trigger
        // binds that read recipients. The true argument asks DiffUtil to detect moved items as
        // well.
        DiffUtil
            .calculateDiff(
                CountryDiffCallback(oldList, this.recipients, 12),
                true
            )
            .dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount() = recipients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_recipient, parent, false)
        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        // Id of the child view currently looked up, reported if it is missing
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as NagaColorTextView?
        if (icon != null) {
            missingId = R.id.lineOne
            val lineOne = ViewBindings.findChildViewById<View>(view, R.id.lineOne) as MaterialTextView?
            if (lineOne != null) {
                missingId = R.id.lineTwo
                val lineTwo = ViewBindings.findChildViewById<View>(view, R.id.lineTwo) as MaterialTextView?
                if (lineTwo != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<View>(view, R.id.name) as MaterialTextView?
                    if (name != null) {
                        val binding = RecipientItemBinding(layout, layout, icon, lineOne, lineTwo, name)
                        return RecipientViewHolder(binding)
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that child's
        // id: for example, R.id.lineTwo when icon and lineOne were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val recipient = recipients[position]
        val binding = holder.binding

        with(binding) {
            name.text = recipient.name
            icon.setText(recipient.name)

            // Both when expressions must cover every RecipientType, so a new type fails to compile
            // until it gets branches here and for lineTwo.
            lineOne.text = when (recipient.type) {
                RecipientType.EU -> {
                    buildString {
                        append(getString(R.string.iban))
                        append(": ...")
                        // Only the last 8 characters of lineOne are shown after "...". takeLast
                        // returns the whole string when it has 8 or fewer, so "1234" stays "1234".
                        append(recipient.lineOne.takeLast(8).chunkedJoin(4, " "))
                    }
                }

                RecipientType.GB -> {
                    buildString {
                        append(getString(R.string.sort_code))
                        append(": ")
                        append(recipient.lineOne.chunkedJoin(2, "-"))
                    }
                }
            }

            lineTwo.text = buildString {
                val label = when (recipient.type) {
                    RecipientType.EU -> R.string.bic_swift
                    RecipientType.GB -> R.string.account_number
                }
                append(getString(label))
                append(": ")
                append(recipient.lineTwo)
            }

            // The listeners are replaced on every bind, so a recycled row reports its current
            // recipient.
            root.setOnClickListener(ItemClickListener(this@RecipientsAdapter, recipient))
            root.setOnLongClickListener(ItemLongClickListener(this@RecipientsAdapter, recipient))
        }
    }

    inner class RecipientViewHolder(val binding: RecipientItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
