package app.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Offers [text] (and [subject], when not empty) to the apps that take shared text, through the
 * system chooser; false when the fragment has no activity or no app can take it.
 */
fun Fragment.share(text: String, subject: String = ""): Boolean {
    val context = activity ?: return false
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        if (subject.isNotEmpty()) putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    return try {
        context.startActivity(Intent.createChooser(intent, null))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
