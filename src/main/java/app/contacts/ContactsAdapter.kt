/*
 * Shows device contacts in a RecyclerView as two groups, each under its own header row.
 * submitContacts builds a fresh list of TypedItem rows from the given contacts, sorts them and
 * inserts headers, then diffs the new list against the previous one and sends the changes to the
 * adapter. getItemViewType hands each row's own type to onCreateViewHolder, which picks the header
 * or contact layout. onBindViewHolder then fills that layout from the row at the same position.
 */
package app.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country.callback.CountryDiffCallback
import app.country.callback.ItemClickListener
import app.ui.shared.TypedItem
import app.ui.util.ContactClickListener
import app.ui.util.getString
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.entity.ContactHeaderItem
import app.ui.util.DisplayUnits
import com.landarix.nagapay.databinding.ItemContactBinding
import com.landarix.nagapay.databinding.ItemContactHeaderBinding

class ContactsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both handlers start as no-op lambdas and stay that way until a caller assigns its own.
     */
    @JvmField var onInviteClick: ((Contact) -> Unit) = {}
    @JvmField var onItemClick: ((Contact) -> Unit) = {}
    /**
     * Holds the rows currently shown, headers included. submitContacts replaces the whole list
     * rather than editing it.
     */
    @JvmField var contacts = arrayListOf<TypedItem>()

    fun submitContacts(newContacts: ArrayList<Contact>) {
        val oldContacts = contacts
        // The old list is kept by reference and a new list is assigned, so the diff below still
        // sees the previous rows unchanged. Clearing the same list in place would leave nothing to
        // compare against.
        contacts = arrayListOf()
        contacts.addAll(newContacts)
        // Users of the service come first
        contacts.sortWith { item1,
                            item2 ->
            val isNagaPayUser1 = (item2 as Contact).isNagaPayUser
            val isNagaPayUser2 = (item1 as Contact).isNagaPayUser
            // The arguments are swapped, so true sorts before false. For [A(false), B(true)],
            // comparing A with B gives compareValues(true, false) = 1, so A moves after B. Every
            // row is still a Contact here because no header has been added yet. The sort is
            // stable, so order within each group is kept.
            compareValues(isNagaPayUser1, isNagaPayUser2)
        }
        // After sorting, the first row is a user only if any user exists, so the users header is
        // added at the top only in that case. An empty list gets no header at all.
        contacts.firstOrNull()?.let {
            if ((it as Contact).isNagaPayUser) {
                contacts.add(0, ContactHeaderItem(true))
            }
        }
        // Finds the first non-user contact. The type is checked first, so the cast to Contact runs
        // only on contact rows. For [header, B(true), A(false)] the index is 2, and the other
        // header goes there, before A. If every contact is a user, the index is -1 and no second
        // header is added.
        val index = contacts.indexOfFirst {
            it.type == VIEW_TYPE_CONTACT && !(it as Contact).isNagaPayUser
        }
        if (index != -1) {
            contacts.add(index, ContactHeaderItem(false))
        }

        // Moves are detected, and the computed changes reach this adapter as separate inserts,
        // removes, moves and changes instead of one full refresh.
        DiffUtil.calculateDiff(
            CountryDiffCallback(
                oldContacts,
                contacts,
                11
            ), true
        ).dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun getItemViewType(position: Int): Int {
        return contacts[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows of any other type are left unbound.
        when (contacts[position].type) {
            VIEW_TYPE_HEADER -> {
                val headerHolder = holder as HeaderViewHolder
                val itemModel = contacts[position] as ContactHeaderItem
                val binding = headerHolder.binding
                with(binding) {
                    // The header text depends only on which group the header marks.
                    secondText.text = root.getString(
                        if (itemModel.isNagaPayUser)
                            R.string.contact_naga_pay_users
                        else
                            R.string.contact_your_users
                    )
                }
            }
            VIEW_TYPE_CONTACT -> {
                val contactHolder = holder as ContactViewHolder
                val itemModel = contacts[position] as Contact
                val binding = contactHolder.binding
                with(binding) {
                    contactName.text = itemModel.fullname
                    contactPhone.text = itemModel.phoneNumber
                    // The placeholder is drawn at a 48dp size, converted to pixels for this
                    // device.
                    contactImage.renderPlaceholder(
                        itemModel,
                        DisplayUnits.dpToPx(
                            contactImage.context,
                            48
                        )
                    )
                    // Exactly one of the user icon and the invite button is visible on each row.
                    nagaPayIcon.setVisibleOrGone(
                        itemModel.isNagaPayUser
                    )
                    invite.setVisibleOrGone(
                        !itemModel.isNagaPayUser
                    )
                    // Listeners are set again on every bind, so a recycled row always refers to
                    // the contact it now shows.
                    invite.setOnClickListener(ItemClickListener(this@ContactsAdapter, itemModel))
                    root.setOnClickListener(ContactClickListener(itemModel, this@ContactsAdapter, itemModel))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than the header gets the contact layout.
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                ItemContactHeaderBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> ContactViewHolder(
                ItemContactBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    class HeaderViewHolder(val binding: ItemContactHeaderBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    inner class ContactViewHolder(
        val binding: ItemContactBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    )

    companion object {
        /**
         * getItemViewType returns each row's own type, so binding and inflation match rows against
         * these two values.
         */
        private const val VIEW_TYPE_CONTACT = 0
        private const val VIEW_TYPE_HEADER = 1
    }
}
