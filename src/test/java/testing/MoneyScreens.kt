package testing

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.pay.PayActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The money screens' tests (top-up, pay): the device's address book, Home's Pay menu and the app's input fields. */
object MoneyScreens {

    /** The device's address book, as the contacts provider answers the app's two queries (people, then their phones). */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString()))
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf<Any>(people[args!![0].toInt()].second)) }
            else MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME))
                .apply { people.forEachIndexed { i, p -> addRow(arrayOf<Any>(i.toString(), 1, p.first)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val people = ArrayList<Pair<String, String>>()

    /** Fills the address book with (name, phone) pairs and grants the app READ_CONTACTS. */
    fun addressBook(vararg entries: Pair<String, String>) {
        people.clear()
        people.addAll(entries)
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    /** Home's Pay menu, then one of its buttons: the PayActivity the main screen starts, set up and settled. */
    fun openPay(main: MainActivity, button: Int): PayActivity {
        main.findViewById<View>(R.id.pay).performClick()
        Screens.settle(300, main)
        main.bottomSheet.findViewById<View>(button)!!.performClick()
        Screens.settle(300, main)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(PayActivity::class.java, intent).setup().get().also { Screens.settle(2000, it) }
    }

    /** Types [text] into the edit text of the field group [field] (money and text inputs). */
    fun type(activity: Activity, field: Int, text: String) {
        activity.findViewById<View>(field).findViewById<EditText>(R.id.editText).setText(text)
        Screens.settle(300, activity)
    }

    fun click(activity: Activity, id: Int, millis: Long = 2000) {
        activity.findViewById<View>(id).performClick()
        Screens.settle(millis, activity)
    }

    fun texts(activity: Activity) = Screens.textsOf(activity.window.decorView)

    /** The placeholders the pay screen shows besides its toolbar and the shared field groups [fields]. */
    fun ownPlaceholders(activity: Activity, vararg fields: Int) =
        HomeScreens.placeholdersBesides(activity.window.decorView, R.id.toolbar, *fields)
}
