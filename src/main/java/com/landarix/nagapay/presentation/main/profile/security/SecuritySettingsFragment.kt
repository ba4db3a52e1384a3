/*
 * Shows the security settings screen, whose MFA, PIN, reset and face ID rows are driven by
 * AuthStatusViewModel, with the binding built by BindingFunction. initViews uses the view model to
 * choose the titles and whether the explanation or the enabled label is visible. onDataBound wires
 * the row backgrounds to a shared click listener and attaches a listener to the face ID switch.
 * loadData observes four keys on the current back stack entry's SavedStateHandle and shows a
 * notification or navigates when one is set. Each observer clears its key after acting, so each
 * result is handled once.
 */
package com.landarix.nagapay.presentation.main.profile.security

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.navigation.fragment.findNavController
import choosePlan.MfaSwitchChangeListener
import com.landarix.nagapay.R
import ui.binding.BottomNotificationBinding
import com.landarix.nagapay.databinding.FragmentProfileSecurityBinding
import com.landarix.nagapay.presentation.base.pinDialog.PinDialogType
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.main.profile.enterPassword.EnterPasswordType
import app.ui.navigation.ScreenClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation3.NavigateToEnterPin
import app.navigation3.NavigateToResetPassword
import app.navigation3.AuthStatusViewModel
import app.toolbar.ToolbarFragment
import app.ui.util.applySharedAxisXTransition
import app.ui.util.navigateSafely
import app.ui.util.setVisibleOrGone
import app.ui.util.setVisibleOrInvisible

class SecuritySettingsFragment :
    ToolbarFragment(R.layout.fragment_profile_security) {

    /**region properties*/
    val binding: FragmentProfileSecurityBinding by viewBinding(BindingFunction)

    override fun getToolbar(): Toolbar
        = with(binding.toolbar) {
            // Sets the toolbar title on every call, before returning the toolbar view from the
            // included toolbar binding.
            titleText.setText(R.string.security_settings)
            toolbar
        }
    val viewModel: AuthStatusViewModel by viewModel()

    /**
     * Returns the Koin-provided viewModel declared above, so the base class and this fragment use
     * the same instance.
     */
    override fun createViewModel(): AuthStatusViewModel = viewModel
    /**
     * Bound on each use from the current rootLayout, so it must not be touched before the view is
     * created.
     */
    val notifier: BottomNotificationBinding get() =
        BottomNotificationBinding.bind(binding.rootLayout)
    /**
     * This one listener is shared by the reset, MFA and PIN row backgrounds set in onDataBound.
     */
    val screenClickListener: View.OnClickListener = ScreenClickListener(this)

    /**endregion*/

    init {
        applySharedAxisXTransition()
    }

    override fun initViews() {
        with(binding) {
            mfaTitle.setText(
                if (viewModel.isTokenValid()) {
                    R.string.mfa_settings
                } else {
                    R.string.security_settings_enable_mfa_title
                }
            )
            // Exactly one of mfaExpl and mfaEnabled gets true, so they swap places depending on
            // isTokenValid.
            mfaExpl.setVisibleOrInvisible(!viewModel.isTokenValid())
            mfaEnabled.setVisibleOrInvisible(viewModel.isTokenValid())
            // face ID section is only shown when biometrics are available
            faceIdGroup.setVisibleOrGone(BiometricManager.from(requireContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS)

            // updateFaceIdSection runs only when the group is visible. Otherwise the switch and
            // the face ID texts keep their layout defaults.
            if (BiometricManager.from(requireContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS)
                updateFaceIdSection()
        }
    }

    override fun onDataBound() {
        with(binding) {
            resetBg.setOnClickListener(screenClickListener)
            mfaBg.setOnClickListener(screenClickListener)
            pinBg.setOnClickListener(screenClickListener)

            faceIdSwitch.setOnCheckedChangeListener(MfaSwitchChangeListener(this@SecuritySettingsFragment))
        }
    }

    override fun loadData() {
        // password changed
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle?.run {
                // The observer is tied to viewLifecycleOwner, so it stops with the view, and a new
                // one is added each time loadData runs.
                getLiveData<Boolean>("password_changed").observe(viewLifecycleOwner) { result ->
                    result?.let {
                        notifier.bottomNotification.show(R.string.reset_password_password_saved)
                        // Resetting to null matters because LiveData delivers its last value to a
                        // new observer, for example after the view is recreated. result?.let skips
                        // null, so the notification is not shown again.
                        getLiveData<Boolean>("password_changed").value = null
                    }
                }
            }

        // pin created
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle?.run {
                getLiveData<Boolean>("request_create_pin").observe(viewLifecycleOwner) { result ->
                    result?.let {
                        notifier.bottomNotification.show(R.string.pin_settings_created)
                        getLiveData<Boolean>("request_create_pin").value = null
                    }
                }
            }

        // forgotten pin: confirm with password
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle?.run {
                getLiveData<Boolean>("request_forget_pin").observe(viewLifecycleOwner) { result ->
                    result?.let {
                        // Any non-null value, true or false, triggers the navigation, since only
                        // null is filtered out.
                        navigateSafely(
                            NavigateToResetPassword(
                                EnterPasswordType.RESET_PIN
                            )
                        )
                        getLiveData<Boolean>("request_forget_pin").value = null
                    }
                }
            }
        // reset pin: enter a new pin
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle?.run {
                getLiveData<Boolean>("request_reset_pin").observe(viewLifecycleOwner) { result ->
                    result?.let {
                        navigateSafely(
                            NavigateToEnterPin(type = PinDialogType.ENTER_NEW, pin = "")
                        )
                        getLiveData<Boolean>("request_reset_pin").value = null
                    }
                }
            }
    }

    /**
     * Returns through with. isPreferenceSet decides the switch state, the title, and which of the
     * two explanation labels is shown, the same swap pattern used for the MFA row.
     */
    fun updateFaceIdSection() = with(binding) {
        faceIdSwitch.isChecked = viewModel.isPreferenceSet()
        faceIdTitle.setText( // Toggle text
            if (viewModel.isPreferenceSet()) {
                R.string.security_settings_face_id_title
            } else {
                R.string.security_settings_face_id_disabled_title
            }
        )
        faceIdExpl.setVisibleOrInvisible(!viewModel.isPreferenceSet()) // explaining if disabled
        faceIdEnabled.setVisibleOrInvisible(viewModel.isPreferenceSet()) // explaining if enabled
    }
}
