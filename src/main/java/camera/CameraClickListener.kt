/*
 * One listener is made per control, with its mode fixed at construction. Every action works
 * through the fragment's own state and methods, and the listener keeps nothing between clicks.
 */
package camera

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import app.camera.PhotoCaptureCallback
import app.ui.util.navigateUpOrDeepLink
import com.landarix.nagapay.presentation.base.camera.CameraFragment
import java.io.File

/**
 * The camera screen's controls: 0 takes the photo (saved to a new file, handed back by
 * PhotoCaptureCallback), 1 closes the screen, 2 switches between the back and the front camera.
 */
class CameraClickListener(
    private val fragment: CameraFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Before a capture use case exists on the fragment, the tap does nothing.
                val imageCapture = fragment.imageCapture ?: return
                val context = fragment.requireContext()
                // Each shot goes to its own file in the app's cache directory, named by the
                // current time in milliseconds.
                val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
                // The main executor makes PhotoCaptureCallback run on the main thread, where it
                // can touch the fragment.
                imageCapture.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(context),
                    PhotoCaptureCallback(file, fragment)
                )
            }
            1 -> fragment.navigateUpOrDeepLink()
            else -> {
                // Any mode other than 0 or 1 comes here. The front lens, or any value other than
                // back, becomes back, and back becomes front. The new value is stored before
                // bindCamera is called.
                fragment.lensFacing =
                    if (fragment.lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
                    else CameraSelector.LENS_FACING_BACK
                fragment.bindCamera()
            }
        }
    }
}
