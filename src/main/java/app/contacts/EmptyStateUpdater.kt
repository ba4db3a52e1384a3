/*
 * Applies a loaded contact list to the fragment's screen. The empty placeholder shows only when
 * the list is empty, the adapter receives the list, and then the loading view is hidden.
 */
package app.contacts

import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.pay.contacts.ContactsFragment

internal class EmptyStateUpdater(
    val fragment: ContactsFragment,
    private val contacts: ArrayList<Contact>
) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.emptyContactsPlaceholder.root.setVisibleOrGone(contacts.isEmpty())
        fragment.contactsAdapter.submitContacts(contacts)
        fragment.binding.loadingView.hide()
    }
}
