/*
 * Callable action that forwards to the profile fragment's tryTakePicture when invoked.
 */
package app.profile

import com.landarix.nagapay.presentation.main.profile.ProfileFragment

class TryTakePictureReference(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.tryTakePicture()
    }
}
