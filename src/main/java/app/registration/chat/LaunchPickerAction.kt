package app.registration.chat

import androidx.activity.result.launch
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment

/**
 * Starts the fragment's picker launcher with default options.
 */
internal class LaunchPickerAction(private val fragment: RegistrationChatFragment) : () -> Unit {
    override fun invoke() {
        // The imported launch extension supplies the input itself, so no argument is given here.
        fragment.pickerLauncher.launch()
    }
}
