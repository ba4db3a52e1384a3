/*
 * Passes loaded device contacts to updateContacts on the view model returned by the fragment's
 * createViewModel.
 */
package app.contacts

import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.pay.contacts.ContactsFragment

class ContactsResultHandler(val fragment: ContactsFragment) :
    Function1<ArrayList<Contact>, Unit> {
    override fun invoke(contacts: ArrayList<Contact>) {
        fragment.createViewModel().updateContacts(contacts)
    }
}
