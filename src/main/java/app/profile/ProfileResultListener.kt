package app.profile

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.landarix.nagapay.presentation.main.profile.ProfileFragment

/**
 * Results of the profile photo launchers: 0 the camera permission (granted opens the camera),
 * 1 the gallery pick (a picked image is uploaded), 2 the camera (a taken picture is uploaded).
 */
class ProfileResultListener<O>(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> if (result == true) fragment.launchCamera()
            1 -> (result as Uri?)?.let { fragment.uploadProfileImage(it) }
            2 -> if (result == true) fragment.uploadProfileImage(fragment.profilePhotoUri)
        }
    }
}
