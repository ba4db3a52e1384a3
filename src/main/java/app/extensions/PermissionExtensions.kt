package app.extensions

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.ui.util.isPermissionGranted

/**
 * Runs [onGranted] when the camera may be used, asking the user first if needed; a refusal runs
 * [onDenied].
 */
fun Fragment.requestCameraPermission(onDenied: () -> Unit, onGranted: () -> Unit) {
    if (isPermissionGranted(Manifest.permission.CAMERA)) {
        onGranted()
        return
    }
    var launcher: ActivityResultLauncher<String>? = null
    launcher = requireActivity().activityResultRegistry.register(
        "camera_permission",
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        launcher?.unregister()
        if (granted) onGranted() else onDenied()
    }
    launcher.launch(Manifest.permission.CAMERA)
}
