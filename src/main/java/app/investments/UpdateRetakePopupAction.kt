/*
 * Shows the retake popup when the shared view model asks for it, choosing icon, title and subtitle
 * by the retake test count. When the check fails, nothing is hidden, so the popup keeps its
 * earlier visibility.
 */
package app.investments

import app.ui.util.loadImageRes
import app.ui.util.setVisible
import com.landarix.nagapay.R

class UpdateRetakePopupAction(val fragment: InvestmentsFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.getSharedViewModel()
        // Each choice below reads retakeTestCount again.
        if (viewModel.shouldShowRetakePopup()) {
            fragment.binding.retakeLayout.root.setVisible()
            fragment.binding.retakeLayout.icon.loadImageRes(
                if (viewModel.retakeTestCount() > 0) R.drawable.ic_profile_info else R.drawable.ic_active
            )
            fragment.binding.retakeLayout.title.text = if (viewModel.retakeTestCount() > 0)
                fragment.getString(
                    R.string.account_level_retake_test_f, viewModel.retakeTestCount()
                )
            else
                fragment.getString(R.string.account_level_popup_retake)
            fragment.binding.retakeLayout.subtitle.setText(
                if (viewModel.retakeTestCount() > 0) R.string.account_level_popup_tap_here else R.string.account_level_popup_retake_expl
            )
        }
    }

}
