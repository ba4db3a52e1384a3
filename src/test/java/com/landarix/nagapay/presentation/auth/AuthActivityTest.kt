/*
 * Starts the auth activity under different arguments and stored state, and checks which fragment
 * ends up on top. Without a saved user, a plain start shows onboarding and a logout start shows
 * email entry. Once a user is saved, a logout start asks for the password and an
 * unauthorised-device start asks for the SMS code.
 */
package com.landarix.nagapay.presentation.auth

import app.navigation2.AuthActivityArgs
import com.landarix.nagapay.presentation.auth.enterEmail.EnterEmailFragment
import com.landarix.nagapay.presentation.auth.enterPassword.EnterPasswordFragment
import com.landarix.nagapay.presentation.auth.onboarding.OnBoardingFragment
import com.landarix.nagapay.presentation.auth.verifySms.VerifySmsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import testing.AppTestRunner
import testing.AuthScreens.top
import testing.SignIn

@RunWith(AppTestRunner::class)
class AuthActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startScreenFollowsTheArgsAndTheSavedUser() {
        assertTrue(top(SignIn.startAuth()) is OnBoardingFragment)
        assertTrue(top(SignIn.startAuth(AuthActivityArgs(isLogout = true))) is EnterEmailFragment)
        // Leaves a signed-in user saved, which changes where the following starts land.
        SignIn.signedIn()
        assertTrue(top(SignIn.startAuth(AuthActivityArgs(isLogout = true))) is EnterPasswordFragment)
        assertTrue(top(SignIn.startAuth(AuthActivityArgs(isDeviceUnauthorized = true))) is VerifySmsFragment)
    }
}
