package app.ui.util

import android.view.View
import app.contacts.ContactsAdapter
import com.landarix.nagapay.presentation.entity.Contact

/**
 * Tap on a contact's row: a contact who uses the app goes to the adapter's item callback (send
 * money to them); the others have the invite button instead, so the row does nothing.
 */
class ContactClickListener(
    private val contact: Contact,
    private val adapter: ContactsAdapter,
    private val item: Contact
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (contact.isNagaPayUser) {
            adapter.onItemClick(item)
        }
    }
}
