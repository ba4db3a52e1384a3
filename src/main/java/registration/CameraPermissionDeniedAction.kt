/*
 * Runs as a plain function when camera permission is refused. It shows an alert whose positive
 * button opens the system details screen for this app's package, while the negative button only
 * dismisses the alert.
 */
package registration

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.landarix.nagapay.R
import org.jetbrains.anko.alert

/**
 * The camera permission was refused: offers the app's system settings, where it can be granted.
 */
class CameraPermissionDeniedAction(private val fragment: Fragment) : () -> Unit {

    override fun invoke() {
        // Returns without showing anything once the fragment has no context.
        val context = fragment.context ?: return
        context.alert(R.string.camera_permission_denied, null) {
            positiveButton(R.string.camera_permission_settings) { openSettings() }
            negativeButton(R.string.no) { dialog: DialogInterface -> dialog.dismiss() }
        }.show()
    }

    private fun openSettings() {
        // The context is read again because the button can be tapped after the fragment has
        // detached.
        val context = fragment.context ?: return
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
