/*
 * Describes the navigate_to_camera navigation action and packs its single document type argument
 * into a Bundle under the key "type".
 */
package app.registration.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.camera.CameraDocumentType
import java.io.Serializable

internal data class NavigateToCameraDirections(
    val type: CameraDocumentType
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_camera
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both interfaces is stored with
            // putParcelable; an enum, being Serializable, takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(CameraDocumentType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CameraDocumentType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                // Reached only when the type implements neither interface, so getArguments fails
                // instead of returning a Bundle without "type".
                throw UnsupportedOperationException(
                    CameraDocumentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String = "NavigateToCamera(type=$type)"
}
