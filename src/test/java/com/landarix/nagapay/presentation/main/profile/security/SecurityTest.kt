/*
 * Robolectric tests of the security settings screen: the biometric switch, the password change
 * with its current-password check and strength checks, and turning MFA on and off with its
 * recovery codes. Each test opens the profile and then security settings through security().
 * Helpers walk the MFA steps while checking each step's title and description, enter a code in one
 * go, and take the reset flow as far as the new-password field. MFA codes come from the fake
 * server's currentMfaCode for the session's email, so a test can build both a right code and a
 * code that is sure to be wrong.
 */
package com.landarix.nagapay.presentation.main.profile.security

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import app.security.SecureSessionStore
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.ui.PinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.ProfileArea
import testing.Screens

@RunWith(AppTestRunner::class)
class SecurityTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Resolves a string resource against the application so assertions compare with what the
     * screen shows.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun security() = ProfileArea.open().apply { click(R.id.securitySettingsBg) }

    /**
     * Sets the whole code on the PinView at once instead of typing digits, then settles so the
     * screen can act on it.
     */
    private fun ProfileArea.enterCode(code: String) {
        main.findViewById<PinView>(R.id.pin).pin = code
        settle()
    }

    /** Security settings → MFA → download → setup → the code step; whether the setup showed the new secret. */
    private fun ProfileArea.openMfaCode(): Boolean {
        // MFA row, then download, setup and code steps. The caller is left on the code step, with
        // the PIN field ready.
        click(R.id.mfaBg)
        seesStep(R.string.mfa_flow_download_title, R.string.mfa_flow_download_description)
        click(R.id.continueButton)
        seesStep(R.string.mfa_flow_setup_title, R.string.mfa_flow_setup_description)
        // The secret is read while still on the setup step, because the code step that follows no
        // longer shows it.
        val secretShown = texts().contains(user.mfaPendingSecret)
        assertEquals(main.resources.getDimensionPixelSize(R.dimen.qr_code_size), main.findViewById<View>(R.id.qrCode).height) // big enough to scan
        click(R.id.continueButton)
        seesStep(R.string.mfa_flow_code_title, R.string.mfa_flow_code_description)
        // With an empty clipboard the safe calls yield null, the comparison is false, and the
        // check passes.
        assertFalse(main.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString() == user.mfaPendingSecret) // not copied unasked
        assertTrue(Screens.readDown(main.findViewById(R.id.header), main.findViewById(R.id.pin), main.findViewById(R.id.continueButton))) // step heading, code, Verify
        return secretShown
    }

    /** An MFA step shows its title and what to do, and no placeholder. */
    private fun ProfileArea.seesStep(title: Int, description: Int) {
        assertEquals(emptyList<String>(), placeholders())
        // The screen's texts are the failure message, so a missing title or description shows what
        // was there instead.
        assertTrue(texts().toString(), texts().containsAll(listOf(text(title), text(description))))
    }

    private fun ProfileArea.newPassword(password: String) {
        assertTrue(Screens.scrolls(main.findViewById(R.id.resetBg))) // below a phone's fold
        click(R.id.resetBg)
        // The session's own password passes the current-password check, which is what opens the
        // new-password step.
        type(R.id.etOldPassword, session.password)
        click(R.id.continueButton)
        // The caller is left on the new-password step with the text typed and Continue not yet
        // pressed.
        type(R.id.passwordEt, password)
    }

    @Test
    fun securitySettingsOfferMfaAndTheBiometricSwitchStoresTheChoice() {
        val p = security()
        assertTrue(p.texts().contains(text(R.string.security_settings_enable_mfa_title)))
        assertEquals(emptyList<String>(), p.placeholders())
        assertTrue(p.texts().toString(), p.texts().contains(text(R.string.security_settings)))
        val store = GlobalContext.get().get<SecureSessionStore>()
        val switch = p.main.findViewById<SwitchCompat>(R.id.faceIdSwitch)
        val before = store.isBiometricEnabled()
        // The switch is marked pressed before the click, as it is under a finger.
        switch.isPressed = true
        p.click(switch)
        // Whatever the stored choice was, one click must invert it in SecureSessionStore.
        assertEquals(!before, store.isBiometricEnabled())
        // The title follows the new state: if biometrics started enabled, the disabled title
        // shows, and otherwise the enabled one.
        assertTrue(p.texts().contains(text(if (before) R.string.security_settings_face_id_disabled_title else R.string.security_settings_face_id_title)))
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun thePasswordChangesAfterTheCurrentOneIsConfirmed() {
        val p = security()
        p.click(R.id.resetBg)
        assertTrue(Screens.readDown(p.main.findViewById(R.id.etOldPassword), p.main.findViewById(R.id.continueButton))) // the field, then Continue
        p.type(R.id.etOldPassword, "Wrong1234")
        p.click(R.id.continueButton)
        // A wrong current password stops at the mismatch error and never reaches the new-password
        // step.
        assertTrue(p.texts().contains(text(R.string.error_username_password_mismatch)))
        // Back returns to security settings, so newPassword can start the flow from the reset row.
        p.back()
        p.newPassword("NewPassw0rd")
        ShadowChoreographer.setPaused(true) // frames follow the clock, as on a device: the notice slides in, stays, slides out
        p.click(R.id.continueButton)
        // Continue saves the new password on the fake user and returns to security settings with
        // the saved notice.
        assertEquals("NewPassw0rd", p.user.password)
        assertEquals("SecuritySettingsFragment", p.screen())
        assertEquals(text(R.string.reset_password_password_saved), p.notice())
        assertTrue(Screens.onScreen(p.main.findViewById(R.id.bottomNotification))) // slid in at the screen's bottom
        p.click(R.id.resetBg) // back here a second time, the notice shows on the screen as it is now
        p.type(R.id.etOldPassword, "NewPassw0rd")
        p.click(R.id.continueButton)
        p.type(R.id.passwordEt, "OtherPassw0rd")
        p.click(R.id.continueButton)
        assertEquals(text(R.string.reset_password_password_saved), p.notice())
    }

    @Test
    fun theNewPasswordNeedsEightCharactersADigitAndAnUpperCaseLetter() {
        val p = security()
        p.newPassword("")
        val checks = listOf(R.id.checkLength, R.id.checkNumber, R.id.checkUppercase, R.id.continueButton)
        assertTrue(Screens.readDown(p.main.window.decorView, R.id.passwordEt, *checks.toIntArray())) // field, its checks, Continue
        // Each candidate is typed in turn, and the enabled state of the three checks and Continue
        // is recorded. "Short1A" has 7 characters, so it fails only the length check: false, true,
        // true, false.
        val passed = listOf("Short1A", "longpassword", "Longpassword", "longpassw0rd", "Longpassw0rd").map { typed ->
            p.type(R.id.passwordEt, typed)
            checks.map { p.main.findViewById<View>(it).isEnabled }
        }
        // Continue is enabled only when all three checks pass, which happens only for
        // "Longpassw0rd" (12 characters, a digit, an upper-case L).
        assertEquals(listOf(
            listOf(false, true, true, false), listOf(true, false, false, false), listOf(true, false, true, false),
            listOf(true, true, false, false), listOf(true, true, true, true)), passed)
        // Nothing was submitted, so the user's password is still the session's.
        assertEquals(p.session.password, p.user.password)
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun mfaTurnsOnWithTheSetupSecretAndShowsTheRecoveryCodes() {
        val p = security()
        // The setup step must have shown the pending secret as text.
        assertTrue(p.openMfaCode())
        p.enterCode(p.server.currentMfaCode(p.session.email))
        assertTrue(p.user.isMfaEnabled)
        // the codes read a row at a time, as Copy pairs them, then Copy, I saved the codes, Close last
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Collects every code TextView from both containers in child order, whatever their layout.
        val codes = listOf(R.id.containerOne, R.id.containerTwo).map { sheet.findViewById<ViewGroup>(it) }.flatMap { c -> (0 until c.childCount).map { c.getChildAt(it) as TextView } }
        // Builds a sort key from the window position, with the row first: y*10000+x. For example,
        // (x=40, y=300) gives 3,000,040, which sorts before (x=20, y=310) at 3,100,020, so the
        // codes are ordered row by row, then left to right.
        val at = { v: View -> IntArray(2).also(v::getLocationInWindow).let { it[1] * 10_000 + it[0] } }
        // Read in that order, the codes must match the user's recovery codes exactly.
        assertEquals(p.user.recoveryCodes, codes.sortedBy(at).map { it.text.toString() })
        assertTrue(Screens.readDown(sheet, R.id.containerOne, R.id.copyButton, R.id.savedCodes, R.id.close) && Screens.onScreen(sheet.findViewById(R.id.close)))
        Screens.tap(sheet.findViewById(R.id.close))
        p.settle()
        assertEquals("SecuritySettingsFragment", p.screen()) // closing the codes ends the flow where it began
    }

    @Test
    fun aWrongMfaCodeShowsTheErrorAndLeavesMfaOff() {
        val p = security()
        p.openMfaCode()
        // Builds a code that surely differs from the current one: "111111" when the current code
        // is "000000", otherwise "000000".
        p.enterCode(if (p.server.currentMfaCode(p.session.email) == "000000") "111111" else "000000")
        assertTrue(p.texts().toString(), p.texts().contains("Invalid code"))
        // A wrong code keeps the user on the code step with MFA still off.
        assertEquals("MfaFlowCodeFragment", p.screen())
        assertFalse(p.user.isMfaEnabled)
    }

    @Test
    fun recoveryCodesAreRegeneratedAndMfaTurnsOffWithACode() {
        val p = security()
        p.openMfaCode()
        p.enterCode(p.server.currentMfaCode(p.session.email))
        // The recovery-code sheet is dismissed directly instead of through Close.
        ShadowDialog.getLatestDialog().dismiss()
        // Pops back to securitySettings without removing it, using the nav controller of the last
        // shown fragment.
        NavHostFragment.findNavController(Screens.shown(p.main).last()).popBackStack(R.id.securitySettings, false)
        p.settle()
        p.click(R.id.mfaBg)
        // MFA is on: its switch shows so
        assertTrue(p.main.findViewById<SwitchCompat>(R.id.mfaSwitch).isChecked)
        // toList takes a copy, so the comparison still holds whatever happens to the user's list
        // after regeneration.
        val old = p.user.recoveryCodes.toList()
        p.click(R.id.recoveryBg)
        p.click(R.id.generateCodes)
        assertTrue(p.texts().containsAll(p.user.recoveryCodes))
        // None of the regenerated codes may repeat an old one.
        assertFalse(p.user.recoveryCodes.any { it in old })
        p.back()
        // Turning the switch off asks for a code, and a current one turns MFA off.
        p.click(R.id.mfaSwitch)
        p.enterCode(p.server.currentMfaCode(p.session.email))
        assertFalse(p.user.isMfaEnabled)
    }
}
