package app.ui.util

import android.content.Context
import org.jetbrains.anko.browse

/**
 * Opens [url] in the browser from any context; isExternalReference starts it as a new task, which
 * a context that is not an activity (e.g. the application) needs.
 */
fun openUrl(context: Context, url: String, isExternalReference: Boolean = false) {
    context.browse(url, isExternalReference)
}
