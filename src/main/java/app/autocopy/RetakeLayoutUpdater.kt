/*
 * Fills the retake layout only when the graph view model allows a retake; otherwise the layout's
 * visibility is left as it was. A retake count above zero picks the info icon, a title formatted
 * with that count and the tap-here subtitle. A count of zero or less picks the active icon and the
 * plain retake title and explanation. For example, a count of 2 produces the formatted title with
 * 2 inserted.
 */
package app.autocopy

import app.ui.util.loadImageRes
import app.ui.util.setVisible
import com.landarix.nagapay.R

class RetakeLayoutUpdater(private val fragment: AutocopyFragment) : Function0<Unit> {

    override fun invoke() {
        if (fragment.graphViewModel.canRetake) {
            with(fragment.binding.retakeLayout) {
                root.setVisible()
                icon.loadImageRes(
                    if (fragment.graphViewModel.retakeCount > 0) R.drawable.ic_profile_info else R.drawable.ic_active
                )
                title.text = if (fragment.graphViewModel.retakeCount > 0) {
                    fragment.getString(R.string.account_level_retake_test_f, fragment.graphViewModel.retakeCount)
                } else {
                    fragment.getString(R.string.account_level_popup_retake)
                }
                subtitle.setText(
                    if (fragment.graphViewModel.retakeCount > 0) {
                        R.string.account_level_popup_tap_here
                    } else {
                        R.string.account_level_popup_retake_expl
                    }
                )
            }
        }
    }
}
