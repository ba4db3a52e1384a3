/*
 * These tests feed a hand-built link payload to the launcher, then check what the launcher stores
 * and where the signed-in app lands. Each test goes through openLink and then reads the session
 * store and link handler from the global Koin context. tearDown stops that context after every
 * test.
 */
package com.landarix.nagapay.presentation.launcher

import androidx.camera.camera2.internal.MultiCallback
import app.security.SecureSessionStore
import com.landarix.nagapay.presentation.main.MainActivity
import deeplink.DeeplinkHandler
import com.landarix.nagapay.presentation.main.home.openBanking.OpenBankingFragment
import java.math.BigDecimal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** A link opening the app: offline the link SDK answers only with its error (no link), so the launcher's own callback gets the payload it would hand over. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {

    @After
    fun tearDown() = stopKoin()

    private fun openLink(link: JSONObject) {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The payload goes straight to the callback with null as its second argument. Settle then
        // gives the launcher 500 ms to act on it.
        MultiCallback(launcher).onInitFinished(link, null)
        Screens.settle(500, launcher)
    }

    @Test
    fun anOpenBankingLinkLeadsToTheRequestAfterLogin() {
        val s = SignIn.signedIn()
        val request = TestBackend.server.createOpenBankingRequest(s.email, BigDecimal("25.00"), "Corner Shop")
        val link = JSONObject().put("+clicked_branch_link", true).put("\$deeplink_path", "open_banking")
            .put("bank_id", request.bankId).put("request_id", request.requestId).put("request_token", request.requestToken)
        openLink(link)
        // The stored referring params equal the whole payload's JSON string, not just its path or
        // ids.
        assertEquals(link.toString(), GlobalContext.get().get<SecureSessionStore>().getReferringParams())

        // A main screen started afterwards from the signed-in intent picks up the stored link
        // without any further call from the test.
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        Screens.settle(2000, main)
        // single() fails if the stack shows no OpenBankingFragment or more than one.
        val screen = Screens.shown(main).filterIsInstance<OpenBankingFragment>().single()
        // The link's request_id reaches the fragment as its "requestId" argument.
        assertEquals(request.requestId, screen.requireArguments().getString("requestId"))
    }

    @Test
    fun aLinkNotClickedIsNotKept() {
        openLink(JSONObject().put("+clicked_branch_link", false).put("\$deeplink_path", "open_banking"))
        // When the payload has +clicked_branch_link set to false, nothing is stored and the
        // handler reports no pending link.
        assertEquals("", GlobalContext.get().get<SecureSessionStore>().getReferringParams())
        assertFalse(GlobalContext.get().get<DeeplinkHandler>().hasDeeplink())
    }
}
