package app.profile.mfa

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.util.navigateSafely
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.profile.mfaFlow.code.MfaFlowCodeType
import com.landarix.nagapay.presentation.main.profile.mfaSettings.MfaSettingsFragment

/**
 * Taps of the MFA settings screen: 0 the recovery codes row opens the recovery codes screen,
 * 1 the MFA switch opens the code step that turns MFA off (the switch itself keeps showing the
 * session's MFA state until that step succeeds).
 */
internal class MfaSettingsClickListener(
    private val fragment: MfaSettingsFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigate(R.id.recoveryCodes)
            1 -> fragment.navigateSafely(NavigateToMfaCode(MfaFlowCodeType.DISABLE_MFA, ""))
        }
    }
}
