/*
 * Drives the onboarding carousel and the welcome screen after it. Pages change either by setting
 * the pager directly or through the Get started, back and skip buttons. Each step is checked by
 * the pager's page index, the back button's visibility, the main button's label or which fragment
 * is on top. The second test follows welcome into both the login and the sign-up path.
 */
package com.landarix.nagapay.presentation.auth.onboarding

import android.view.View
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.enterEmail.EnterEmailFragment
import com.landarix.nagapay.presentation.auth.registration.RegistrationChatFragment
import com.landarix.nagapay.presentation.auth.welcome.WelcomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import testing.AppTestRunner
import testing.AuthScreens
import testing.AuthScreens.top
import testing.Screens
import testing.SignIn

@RunWith(AppTestRunner::class)
class OnBoardingFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun carouselGoesForwardAndBackThenSkipsToWelcome() {
        val auth = SignIn.startAuth()
        val screen = top(auth) as OnBoardingFragment
        val pager = screen.binding.viewPager
        // The first page has nowhere to go back to, so back is hidden but keeps its space
        // (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, screen.binding.back.visibility)
        assertEquals(listOf("Skip", "Get started"), AuthScreens.placeholders(auth)) // the buttons' own words: Skip at the top, Get started under the pages
        pager.currentItem = 1
        Screens.settle()
        assertEquals(View.VISIBLE, screen.binding.back.visibility)
        // Past the first page the main button shows the next label. As the clicks below show, it
        // moves one page forward (1 → 2), and back moves one page back (2 → 1).
        assertEquals(auth.getString(R.string.onboarding_next), screen.binding.getStarted.text.toString())
        SignIn.click(auth, R.id.getStarted)
        assertEquals(2, pager.currentItem)
        SignIn.click(auth, R.id.back)
        assertEquals(1, pager.currentItem)
        SignIn.click(auth, R.id.skip)
        assertTrue(top(auth) is WelcomeFragment)
    }

    @Test
    fun welcomeLeadsToLoginOrSignUp() {
        val auth = SignIn.startAuth()
        // On the first page Get started leaves the carousel for the welcome screen, whose
        // haveAccount and signUp buttons are tapped next.
        SignIn.click(auth, R.id.getStarted)
        SignIn.click(auth, R.id.haveAccount)
        assertTrue(top(auth) is EnterEmailFragment)
        // System back from the e-mail step returns to welcome, so the sign-up path can be tried in
        // the same activity.
        auth.onBackPressedDispatcher.onBackPressed()
        Screens.settle()
        SignIn.click(auth, R.id.signUp)
        assertTrue(top(auth) is RegistrationChatFragment)
    }
}
