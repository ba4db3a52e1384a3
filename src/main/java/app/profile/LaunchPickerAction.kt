package app.profile

import com.landarix.nagapay.presentation.main.profile.ProfileFragment

class LaunchPickerAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        // The launcher takes no input value, so Unit is passed.
        fragment.galleryLauncher.launch(Unit)
    }
}
