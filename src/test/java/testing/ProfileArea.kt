package testing

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import java.io.ByteArrayInputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile tab of a signed-in user, driven as a user would (the profile, security and support tests). */
class ProfileArea private constructor(val session: SignIn.Session, val main: MainActivity) {

    companion object {
        /** Signs a new user in, starts the main screen and opens its Profile tab. */
        fun open(): ProfileArea {
            val session = SignIn.signedIn()
            val main = Robolectric.buildActivity(MainActivity::class.java, session.intent).setup().get()
            Screens.settle(1000, main)
            return ProfileArea(session, main).apply { click(main.findViewById<View>(R.id.bottomNavMenu).findViewById(R.id.profile)) }
        }
    }

    val server get() = TestBackend.server
    val user get() = server.user(session.email)

    fun settle() = Screens.settle(1500, main)
    fun click(view: View) { view.performClick(); settle() }
    fun click(id: Int) = click(main.findViewById<View>(id))
    fun type(id: Int, text: String) { main.findViewById<EditText>(id).setText(text); settle() }
    fun texts(): List<String> = Screens.textsOf(main.window.decorView)
    fun screen(): String = Screens.screenOf(main)
    /** The placeholders (bare "Title", a view's id in words) the top screen shows (the tab bar's labels aside). */
    fun placeholders(): List<String> = Screens.placeholdersIn(Screens.shown(main).last().requireView())
    /** The text the screen's bottom notification showed last (it slides away by itself after a while). */
    fun notice(): String = main.findViewById<View>(R.id.bottomNotification).findViewById<TextView>(R.id.notificationText).text.toString()
    @Suppress("UNCHECKED_CAST") fun <T> shown(): T = Screens.shown(main).last() as T
    fun back() { NavHostFragment.findNavController(Screens.shown(main).last()).popBackStack(); settle() }
    fun row(listId: Int, position: Int) = click(main.findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView)

    /** The dialog on top now, its texts, and a tap on its [position]th list item or its [button]. */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog
    fun dialogTexts(): List<String> = Screens.textsOf(ShadowDialog.getLatestDialog().window!!.decorView)
    fun choose(position: Int) { dialog().listView.performItemClick(null, position, position.toLong()); settle() }
    fun press(button: Int) = click(dialog().getButton(button))

    /** The picker the app started last answers with [uri] (what a user picks in the system's file picker). */
    fun pick(uri: Uri) {
        val started = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /** A file a picker can hand back: its content, and its type by the name's extension. */
    fun file(name: String, bytes: ByteArray): Uri {
        Robolectric.setupContentProvider(Files::class.java, Files.AUTHORITY)
        val uri = Uri.parse("content://" + Files.AUTHORITY + "/" + name)
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri
    }

    /** Types the picked files by their names' extensions, as a document provider does (their content: [file]). */
    class Files : ContentProvider() {
        companion object { const val AUTHORITY = "testing.picked" }
        override fun onCreate() = true
        override fun getType(uri: Uri) = mapOf("png" to "image/png", "jpg" to "image/jpeg", "pdf" to "application/pdf")[uri.lastPathSegment!!.substringAfterLast('.')] ?: "text/plain"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }
}

