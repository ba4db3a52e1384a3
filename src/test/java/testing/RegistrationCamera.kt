// Stand-in for the device camera (CameraX's camera provider and photo capture), written for this build: the test
// device has no camera, so the provider binds nothing and a photo taken is a small JPEG written to the file the screen asks for.
package testing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

object RegistrationCamera {

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
    class Provider {
        @Implementation
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(
            ProcessCameraProvider::class.java.getDeclaredField("sAppInstance").apply { isAccessible = true }.get(null) as ProcessCameraProvider)
    }

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider", isInAndroidSdk = false)
    class Cameras {
        @Implementation
        fun hasCamera(selector: CameraSelector): Boolean = true

        @Implementation
        fun unbindAll() = Unit

        @Implementation
        fun bindToLifecycle(owner: androidx.lifecycle.LifecycleOwner, selector: CameraSelector,
                            vararg useCases: androidx.camera.core.UseCase): androidx.camera.core.Camera? = null
    }

    @Implements(className = "androidx.camera.core.ImageCapture", isInAndroidSdk = false)
    class Capture {
        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            val file = options.file!!
            file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
        }
    }
}
