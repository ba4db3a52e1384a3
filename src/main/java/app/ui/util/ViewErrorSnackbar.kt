package app.ui.util

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the error text [stringId] in a long snackbar on [view]; the form for screens that are
 * not fragments (an activity passes its content view).
 */
fun showErrorResource(view: View, @StringRes stringId: Int) {
    Snackbar.make(view, stringId, Snackbar.LENGTH_LONG).show()
}
