package app.ui.util

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import io.intercom.android.sdk.Intercom

/**
 * Support action of the error snackbar: closes the snackbar and opens the support chat composer
 * with the failed request's id, so support can find the request.
 */
class SnackbarActionListener(
    private val snackbar: Snackbar,
    private val fragment: Fragment,
    private val requestId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        snackbar.dismiss()
        if (fragment.isAdded) {
            Intercom.client().displayMessageComposer(requestId)
        }
    }
}
