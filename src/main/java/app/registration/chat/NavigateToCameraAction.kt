/*
 * Navigates from the fragment to the camera destination through navigateSafely, passing the
 * document type fixed at construction as the only navigation argument.
 */
package app.registration.chat

import app.ui.util.navigateSafely
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment
import com.landarix.nagapay.presentation.base.camera.CameraDocumentType

internal class NavigateToCameraAction(
    private val fragment: RegistrationChatFragment,
    private val documentType: CameraDocumentType,
) : () -> Unit {
    override fun invoke() {
        fragment.navigateSafely(
            NavigateToCameraDirections(type = documentType)
        )
    }
}
