package app.profile

import android.content.DialogInterface
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.ui.util.navigateSafely
import app.ui.util.showImageSourceDialog
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.profile.ProfileFragment
import dialog.DialogButtonSetter
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert

/** The buttons of the logout confirmation, as LogOutAlertBuilder sets them. */
typealias LogOutButtons = DialogButtonSetter<DialogInterface>

/**
 * Clicks of the profile header: 0 the photo and 1 the add-photo badge (pick from the gallery or
 * take a picture), 2 log out (after a confirmation), 3 the upgrade arrow of a "lite" account
 * (trading verification).
 */
class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> fragment.showImageSourceDialog(LaunchPickerAction(fragment), TryTakePictureReference(fragment))
            2 -> fragment.requireContext().alert(R.string.are_you_sure) {
                LogOutAlertBuilder(fragment).invoke(AlertButtons(this))
            }.show()
            3 -> fragment.navigateSafely(ActionOnlyNavDirections(R.id.navigate_to_trading_kyc_graph))
        }
    }

    /** Sets the buttons on an alert being built. */
    private class AlertButtons(private val alert: AlertBuilder<DialogInterface>) : LogOutButtons {
        override fun setNegativeButton(textId: Int, onClicked: (DialogInterface) -> Unit) =
            alert.negativeButton(textId, onClicked)

        override fun setPositiveButton(textId: Int, onClicked: (DialogInterface) -> Unit) =
            alert.positiveButton(textId, onClicked)

        override fun setNeutralButton(textId: Int, onClicked: (DialogInterface) -> Unit) =
            alert.neutralPressed(textId, onClicked)
    }
}

/** Opens the camera for a new profile photo (asking for the permission first when needed). */
fun ProfileFragment.tryTakePicture() = launchCamera()
