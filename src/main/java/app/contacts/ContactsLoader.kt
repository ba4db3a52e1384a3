/*
 * Reads the phone numbers of device contacts and passes them to the onLoaded callback as a list of
 * Contact. invoke queries all contacts, then runs a second query for the phone rows of each
 * contact that has a phone. Each number is normalised, and numbers already collected are skipped.
 * If the contacts query returns no cursor, onLoaded still receives an empty list.
 */
package app.contacts

import android.provider.ContactsContract
import com.landarix.nagapay.presentation.entity.Contact
import com.landarix.nagapay.presentation.pay.contacts.ContactsFragment
import org.jetbrains.anko.AnkoAsyncContext
import java.util.regex.Pattern

class ContactsLoader(
    val fragment: ContactsFragment,
    private val onLoaded: (ArrayList<Contact>) -> Unit
) :
    (AnkoAsyncContext<ContactsFragment>) -> Unit {
    override fun invoke(block: @ParameterName(name = "instance") AnkoAsyncContext<ContactsFragment>) {
        val contacts = arrayListOf<Contact>()
        val contentResolver = fragment.requireContext().contentResolver
        val cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, null, null,
            null, null
        )

        if (cursor != null) {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val id = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts._ID)
                    )

                    val hasPhone = cursor.getInt(
                        cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                    )
                    // HAS_PHONE_NUMBER is 0 for contacts without numbers, so those contacts are
                    // skipped without a second query.
                    if (hasPhone > 0) {
                        val phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
                        )

                        if (phoneCursor != null) {
                            while (phoneCursor.moveToNext()) {
                                // The name comes from the outer contacts cursor, so every number
                                // of one contact gets the same display name.
                                val name = cursor.getString(
                                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                                )

                                val phoneNumber = phoneCursor.getString(
                                    phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                )

                                // Removes every character other than + and digits. For example,
                                // "+1 (555) 010-2030" becomes "+15550102030".
                                val cleanedPhone = Pattern.compile("[^+0-9]").matcher(phoneNumber).replaceAll("")

                                val contact = Contact(
                                    "", "", cleanedPhone, name, "",
                                    isNagaPayUser = false
                                )

                                // A contact whose phone number is already in the list is skipped,
                                // so the first contact seen with that number keeps it.
                                if (contacts.none { it.phoneNumber == contact.phoneNumber }) {
                                    contacts.add(contact)
                                }
                            }

                            // Each phone cursor is closed before the next contact is read.
                            phoneCursor.close()
                        }
                    }
                }
            }

            cursor.close()
        }

        onLoaded.invoke(contacts)
    }

}
