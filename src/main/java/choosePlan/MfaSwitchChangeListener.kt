package choosePlan

import android.widget.CompoundButton
import app.security.SecureSessionStore
import app.ui.util.setCurrentBackStackResult
import com.landarix.nagapay.presentation.auth.choosePlan.ChoosePlanFragment
import com.landarix.nagapay.presentation.main.home.cardMenu.CardMenuFragment
import com.landarix.nagapay.presentation.main.profile.mfaSettings.MfaSettingsFragment
import com.landarix.nagapay.presentation.main.profile.security.SecuritySettingsFragment
import org.koin.core.context.GlobalContext

/**
 * The on/off switches of several screens: the plan screen's yearly switch, the card menu's freeze
 * switch, the MFA settings switch and the security settings' biometrics switch.
 */
class MfaSwitchChangeListener private constructor(
    private val onChanged: (CompoundButton, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    /** The premium price shows the monthly rate of yearly billing while it is on. */
    constructor(fragment: ChoosePlanFragment) : this({ _, isChecked ->
        val plan = fragment.plan
        fragment.binding.pricePremium.text = if (isChecked) plan.pricePremiumYearly else plan.pricePremium
    })

    /**
     * A tap asks the card details screen (through "request_freeze_card_action") to freeze or
     * unfreeze the card; changes the menu makes itself (isPressed false) ask nothing.
     */
    constructor(fragment: CardMenuFragment) : this({ button, isChecked ->
        if (button.isPressed) fragment.setCurrentBackStackResult("request_freeze_card_action", isChecked)
    })

    /**
     * MFA is switched off only through the confirmation its click opens, so the switch keeps
     * showing the session's MFA state.
     */
    internal constructor(fragment: MfaSettingsFragment) : this({ button, isChecked ->
        val enabled = fragment.viewModel.tokenManager.isMfaEnabled
        if (isChecked != enabled) button.isChecked = enabled
    })

    /** Stores whether biometrics may unlock the app, then redraws the section. */
    constructor(fragment: SecuritySettingsFragment) : this({ button, isChecked ->
        if (button.isPressed) {
            GlobalContext.get().get<SecureSessionStore>().setBiometricEnabled(isChecked)
            fragment.updateFaceIdSection()
        }
    })

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = onChanged(button, isChecked)
}
