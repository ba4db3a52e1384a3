/*
 * Reads the camera screen's navigation arguments back out of a Bundle. The document type is
 * required and non-null, and every way of failing that is reported by throwing.
 */
package camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import java.io.Serializable

/**
 * Arguments of the camera screen: the document to photograph (bundle key "type").
 */
data class CameraArgs(val documentType: CameraDocumentType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraArgs {
            // The class loader is set before any value is read, so the stored object is rebuilt
            // with the app's own classes.
            bundle.classLoader = CameraArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // The branch depends only on CameraDocumentType's class, so it is the same on every
            // call. A key that is present but holds null reaches the elvis and throws
            // IllegalArgumentException. A value of another type fails the cast.
            val type = when {
                Parcelable::class.java.isAssignableFrom(CameraDocumentType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CameraDocumentType::class.java) ->
                    bundle.get("type") as CameraDocumentType?
                else -> throw UnsupportedOperationException(
                    CameraDocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return CameraArgs(type)
        }
    }
}
