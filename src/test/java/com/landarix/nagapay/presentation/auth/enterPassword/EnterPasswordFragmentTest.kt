/*
 * Tests the password screen of the auth flow against the test backend: a normal login, routing by
 * account status and by error code, the reCAPTCHA step after repeated failures, password recovery
 * and a disabled account. The PIN tests run with a saved session, where the screen shows a keypad.
 * They check its layout on a phone-sized screen, a wrong PIN, the lock after three wrong PINs, the
 * forgot-PIN path and fingerprint unlock. routeOf resets the device state before each routed
 * login, so one test can check several statuses in turn.
 */
package com.landarix.nagapay.presentation.auth.enterPassword

import android.hardware.biometrics.BiometricManager
import android.view.View
import app.auth.AuthSession
import app.security.SecureSessionStore
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.AuthActivity
import com.landarix.nagapay.presentation.auth.accountDisabled.AccountDisabledFragment
import com.landarix.nagapay.presentation.auth.accountNotCreated.AccountNotCreatedFragment
import com.landarix.nagapay.presentation.auth.createPin.CreatePinFragment
import com.landarix.nagapay.presentation.auth.forgotPassword.PasswordRecoveryDialog
import com.landarix.nagapay.presentation.auth.inReview.InReviewFragment
import com.landarix.nagapay.presentation.auth.loginFailed.LoginFailedDialog
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment
import com.landarix.nagapay.presentation.auth.sytaVo.SytaVoDialog
import com.landarix.nagapay.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import testing.AppTestRunner
import testing.AuthScreens
import testing.AuthScreens.top
import testing.Screens
import testing.SignIn
import testing.TestBackend

@RunWith(AppTestRunner::class)
class EnterPasswordFragmentTest {

    /**
     * Getters, not stored values: Koin is stopped after each test, and resolving at each use reads
     * whichever context is current.
     */
    private val server get() = TestBackend.server
    private val session get() = GlobalContext.get().get<AuthSession>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun activeUserLogsInToTheMainApp() {
        val s = SignIn.signedIn()
        assertEquals(MainActivity::class.java.name, s.intent.component?.className)
        // A successful login registers at least one device token on the server.
        assertTrue(server.deviceTokens(s.email).isNotEmpty())
    }

    /** Logs a new user with [status] in on a fresh device (as after a logout): the screen the login routed to. */
    private fun routeOf(status: String, pin: Boolean = true, country: String = "GB", trading: String = "A"): Class<*> {
        // Clearing both stores makes the device look freshly logged out, so one route's state does
        // not leak into the next.
        session.clear()
        GlobalContext.get().get<SecureSessionStore>().clear()
        // With a saved PIN the routing can go past PIN creation; pin = false is what sends an
        // active user to CreatePinFragment.
        if (pin) session.savePin("2580")
        val email = TestBackend.newEmail()
        // tradingStatus is set on the record seedUser returns, after its other fields.
        server.seedUser(email, "Passw0rd1", country = country, status = status).tradingStatus = trading
        return top(SignIn.logIn(email, "Passw0rd1")).javaClass
    }

    @Test
    fun loginRoutesByAccountStatus() {
        // Routes: pending_approval goes to in review, rejected to not created, active without a
        // PIN to create PIN, and active with trading X to disabled; the status text "null" splits
        // by country, DE to the registration chat and US to the dialog.
        assertEquals(InReviewFragment::class.java, routeOf("pending_approval"))
        assertEquals(AccountNotCreatedFragment::class.java, routeOf("rejected"))
        assertEquals(CreatePinFragment::class.java, routeOf("active", pin = false))
        assertEquals(AccountDisabledFragment::class.java, routeOf("active", trading = "X"))
        assertEquals(RegistrationChatFragment::class.java, routeOf("null", country = "DE"))
        assertEquals(SytaVoDialog::class.java, routeOf("null", country = "US"))
    }

    @Test
    fun loginErrorsAreRoutedByTheirCode() {
        val email = TestBackend.newEmail()
        server.seedUser(email, "Passw0rd1")
        val auth = SignIn.enterEmail(email)
        // A wrong password for a real user must yield the mismatch message in a snackbar.
        SignIn.type(auth, R.id.login_password, "Wrong1234")
        AuthScreens.tap(auth, R.id.login)
        assertEquals(auth.getString(R.string.error_username_password_mismatch), AuthScreens.snack(auth))
        val failed = TestBackend.newEmail()
        // The account_creation_failed status opens the login-failed dialog in place of any route.
        server.seedUser(failed, "Passw0rd1", status = "account_creation_failed")
        assertTrue(top(SignIn.logIn(failed, "Passw0rd1")) is LoginFailedDialog)
    }

    @Test
    fun reCaptchaIsAnsweredAfterRepeatedFailuresAndTheLoginGoesOn() {
        val user = AuthScreens.readyUser()
        val auth = SignIn.enterEmail(user.email)
        // Counts every logged request to the login path, so before is subtracted to leave only
        // this test's attempts.
        val logins = { server.requestLog().count { it.endsWith("naga/pay/login") } }
        val before = logins()
        repeat(server.loginAttemptsBeforeCaptcha) {
            SignIn.type(auth, R.id.login_password, "Wrong1234")
            SignIn.click(auth, R.id.login)
        }
        SignIn.type(auth, R.id.login_password, "Passw0rd1")
        SignIn.click(auth, R.id.login)
        // N wrong tries and the right one make N + 1 clicks; the server must see one login request
        // more than that, for example 5 when N is 3.
        assertEquals(server.loginAttemptsBeforeCaptcha + 2, logins() - before)
        // Takes the next started activity from the application shadow; the login must have started
        // the main screen.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // the new session goes on: the main screen does not send the user off to SMS verification
        SignIn.bindMqttService()
        Screens.settle(2000, Robolectric.buildActivity(MainActivity::class.java, next).setup().get())
        // After two seconds on the main screen, the next started activity must not be the auth
        // activity.
        assertNotEquals(AuthActivity::class.java.name, AuthScreens.nextActivity())
    }

    @Test
    fun forgottenPasswordSendsTheRecoveryMail() {
        val email = TestBackend.newEmail()
        server.seedUser(email, "Passw0rd1")
        val auth = SignIn.enterEmail(email)
        // Before any tap, there are no placeholder strings, and the real login and forgot-password
        // texts are shown.
        assertEquals(emptyList<String>(), AuthScreens.placeholders(auth))
        assertTrue(AuthScreens.texts(auth), Screens.textsOf(auth.window.decorView).containsAll(listOf(auth.getString(R.string.login), auth.getString(R.string.forgot_password))))
        SignIn.click(auth, R.id.forgotPassword)
        assertTrue(top(auth) is PasswordRecoveryDialog)
        // the sheet's button says what it does
        val sheet = (top(auth) as PasswordRecoveryDialog).requireDialog().window!!.decorView
        assertEquals(emptyList<String>(), Screens.placeholdersIn(sheet))
        assertTrue(Screens.textsOf(sheet).contains(auth.getString(R.string.ok)))
        // The server holding a reset code for this address shows that the recovery request reached
        // it.
        assertNotNull(server.lastPasswordResetCode(email))
    }

    @Test
    fun disabledAccountIsToldSo() {
        val email = TestBackend.newEmail()
        server.seedUser(email, "Passw0rd1")
        // The account is disabled after seeding, so a correct password still routes to the
        // disabled screen and its text.
        server.setDisabled(email, true)
        val auth = SignIn.logIn(email, "Passw0rd1")
        assertTrue(top(auth) is AccountDisabledFragment)
        assertTrue(Screens.textsOf(top(auth).requireView()).contains("Your account is disabled"))
    }

    /** On a phone: the header and the four marks above a keypad, all on screen, and the error when the PIN is wrong. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun pinUnlocksTheSavedSession() {
        val s = SignIn.signedIn()
        val auth = SignIn.startAuth()
        val screen = top(auth) as EnterPasswordFragment
        // A saved session makes the screen show the PIN layout.
        assertEquals(View.VISIBLE, screen.binding.pinLayout.visibility)
        val pad = screen.binding.pinView
        // Keypad rows from top to bottom: 123, 456, 789, then 0 alone.
        assertEquals(listOf("123", "456", "789", "0"), AuthScreens.keypad(pad))
        assertTrue(listOf(R.id.header, R.id.mark1, R.id.mark2, R.id.mark3, R.id.mark4).all { Screens.onScreen(pad.findViewById(it)) })
        // readDown checks vertical order: the header above the first mark, and the last mark above
        // the first key.
        assertTrue(Screens.readDown(pad.findViewById(R.id.header), pad.findViewById(R.id.mark1)) && Screens.readDown(pad.findViewById(R.id.mark4), pad.findViewById(R.id.button1)))
        // 1111 must be refused here, so the error shows and stays on screen; the right PIN is
        // s.pin from signedIn.
        AuthScreens.pinPad(auth, "1111")
        assertEquals(auth.getString(R.string.pin_try_again), screen.binding.pinView.errorText)
        assertTrue(Screens.onScreen(pad.findViewById(R.id.error)))
        AuthScreens.pinPad(auth, s.pin)
        assertEquals(MainActivity::class.java.name, AuthScreens.nextActivity())
    }

    @Test
    fun threeWrongPinsLockThePad() {
        SignIn.signedIn()
        val auth = SignIn.startAuth()
        val pinView = (top(auth) as EnterPasswordFragment).binding.pinView
        // Three wrong entries in a row block the pad; the error text then contains a colon, and
        // the assertion prints it on failure.
        repeat(3) { AuthScreens.pinPad(auth, "1111") }
        assertTrue(pinView.blocked)
        assertTrue(pinView.errorText, pinView.errorText.contains(":"))
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun forgotPinLogsInWithThePasswordThenAsksForANewPin() {
        val s = SignIn.signedIn()
        val auth = SignIn.startAuth()
        assertTrue(Screens.onScreen(auth.findViewById(R.id.forgotPin))) // under the pad, on a phone
        SignIn.click(auth, R.id.forgotPin)
        val screen = top(auth) as EnterPasswordFragment
        // Tapping forgot PIN reopens the password screen with isResetPin set in its args.
        assertTrue(screen.createViewModel().getArgs().isResetPin)
        SignIn.type(auth, R.id.login_password, s.password)
        SignIn.click(auth, R.id.login)
        // A password login in reset mode routes to PIN creation, and the old PIN is gone.
        assertTrue(top(auth) is CreatePinFragment)
        assertFalse(session.hasPin())
    }

    @Test
    fun fingerprintUnlocksOnlyWhereHardwareAndUserAllowIt() {
        SignIn.signedIn()
        val app = RuntimeEnvironment.getApplication()
        // The shadow reports that strong biometrics can authenticate, so the stored preference is
        // what the next two starts vary.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        GlobalContext.get().get<SecureSessionStore>().setBiometricEnabled(false)
        // Each startAuth opens a new activity, so each check sees the flag as it was just set.
        assertFalse((top(SignIn.startAuth()) as EnterPasswordFragment).binding.pinView.showBiometric)
        GlobalContext.get().get<SecureSessionStore>().setBiometricEnabled(true)
        assertTrue((top(SignIn.startAuth()) as EnterPasswordFragment).binding.pinView.showBiometric)
        // Completes the shadow prompt's current session as successful; after settling, the main
        // activity must have been started.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screens.settle()
        assertEquals(MainActivity::class.java.name, AuthScreens.nextActivity())
    }
}
