package app.profile

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.util.copyToClipboard

/**
 * Long press on a text of the profile screens (the nickname, the app version): copies the text
 * to the clipboard. The long click is left unconsumed, like the personal-information copies.
 */
class ProfileLongClickListener(private val fragment: Fragment) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        (view as? TextView)?.text?.let { fragment.copyToClipboard(it) }
        return false
    }
}
