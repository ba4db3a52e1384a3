/*
 * Delivers the outcome of a CameraX capture: on success the saved file's Uri goes back to the
 * previous screen under "photo_taken" and the fragment closes; on failure only a log line is
 * written.
 */
package app.camera

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.extensions.logInfoMessage
import app.ui.util.finishActivityIfNoBackStack
import app.ui.util.setPreviousBackStackResult
import com.landarix.nagapay.presentation.base.camera.CameraFragment
import java.io.File

class PhotoCaptureCallback(private val file: File, private val fragment: CameraFragment) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val savedUri = Uri.fromFile(file)
        // The Uri comes from the constructor's file, not from output, so file must be the same one
        // the capture was told to write.
        fragment.setPreviousBackStackResult("photo_taken", savedUri)
        fragment.finishActivityIfNoBackStack()
    }

    override fun onError(exc: ImageCaptureException) {
        // Nothing is returned to the previous screen here, so the camera screen stays open.
        this.logInfoMessage("Photo capture failed: ${exc.message}")
    }

}
