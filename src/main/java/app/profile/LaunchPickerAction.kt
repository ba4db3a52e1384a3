package app.profile

import com.landarix.nagapay.presentation.main.profile.ProfileFragment

class LaunchPickerAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        // The launcher is started without an input value, so null is passed.
        fragment.galleryLauncher.launch(null)
    }
}
