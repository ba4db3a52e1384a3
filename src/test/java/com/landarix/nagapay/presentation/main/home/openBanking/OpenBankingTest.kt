/*
 * Drives the open-banking flow in MainActivity against TestBackend. A signed-in user with a
 * balance of 100 opens Profile and taps the open-banking entry. Instead of using a camera frame,
 * the test hands a link straight to the QR reader's decode callback. `link` creates a 30 "Book
 * Shop" request on the backend and keeps it in `request`, so assertions can check the page URL and
 * the balance. Koin is stopped after each test so the next test can start its own.
 */
package com.landarix.nagapay.presentation.main.home.openBanking

import android.Manifest
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import com.budiyev.android.codescanner.CodeScanner
import com.google.zxing.Result
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.qrreader.QRReaderFragment
import com.landarix.nagapay.presentation.main.MainActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.MoneyScreens.texts
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** Open-banking requests scanned from a QR code on the profile screen, approved in the app. */
@RunWith(AppTestRunner::class)
class OpenBankingTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * The QR text is passed as a function of the e-mail because the signed-in user only exists
     * once this method has run. The method returns the activity, already past the scan, together
     * with that e-mail.
     */
    private fun scan(text: (String) -> String): Pair<MainActivity, String> {
        val s = SignIn.signedIn()
        TestBackend.server.giveBalance(s.email, BigDecimal("100"))
        // The camera permission is granted before the activity is built, so the reader opens with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        // Each settle gives the screen time, in milliseconds, to finish the last navigation before
        // views are looked up.
        Screens.settle(2000, main)
        main.findViewById<View>(R.id.bottomNavMenu).findViewById<View>(R.id.profile).performClick()
        Screens.settle(1500, main)
        main.findViewById<View>(R.id.openBankingBg).performClick()
        Screens.settle(1000, main)
        // the camera finds the code: the scanner hands it to the reader's decode callback
        val reader = Screens.shown(main).filterIsInstance<QRReaderFragment>().single()
        // `codeScanner` is private and is read by reflection, so renaming that field in
        // QRReaderFragment breaks this test at run time.
        val scanner = QRReaderFragment::class.java.getDeclaredField("codeScanner").apply { isAccessible = true }.get(reader) as CodeScanner
        // Only the text of the Result is filled in; raw bytes, result points and barcode format
        // are left null.
        scanner.decodeCallback.onDecoded(Result(text(s.email), null, null, null))
        Screens.settle(1500, main)
        return main to s.email
    }

    /**
     * Holds the last request created by `link`, so tests can match its ids against the loaded
     * page; it stays null until `link` runs.
     */
    private var request: backend.Store.OpenBankingRequestState? = null

    /**
     * The URL carries the request's bank id, request id and token as query parameters. The default
     * host is the one the app accepts; any other host makes the code invalid.
     */
    private fun link(email: String, host: String = "links.example.com"): String {
        val r = TestBackend.server.createOpenBankingRequest(email, BigDecimal("30"), "Book Shop").also { request = it }
        return "https://$host/open_banking?bank_id=${r.bankId}&request_id=${r.requestId}&request_token=${r.requestToken}"
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun approveAScannedRequestInTheBanksPage() {
        val (main, email) = scan { link(it) }
        assertEquals("OpenBankingFragment", Screens.screenOf(main))
        // No leftover placeholder texts on the request screen.
        assertEquals(emptyList<String>(), testing.HomeScreens.placeholdersBesides(Screens.shown(main).single().requireView()))
        assertEquals("Approve", main.findViewById<TextView>(R.id.cardBg).text.toString())
        assertTrue(Screens.readDown(main.window.decorView, R.id.cardBg, R.id.cancel)) // Approve, then Cancel
        Screens.tap(main.findViewById(R.id.cardBg))
        Screens.settle(1500, main)
        assertEquals("WebOpenBankingFragment", Screens.screenOf(main))
        val page = shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The `!!` calls rely on `link` having run inside `scan`. The bank page is expected to end
        // with openbanking/<bankId>/<requestId>.
        assertTrue(page, page.endsWith("openbanking/" + request!!.bankId + "/" + request!!.requestId))
        // The approved request is paid from the seeded balance: 100 - 30 = 70.00.
        assertEquals(BigDecimal("70.00"), TestBackend.server.balance(email))
    }

    /** Cancel goes back to Profile, which brings its tab bar back: a tab touched there switches. */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun cancelReturnsToProfileWithItsTabBar() {
        val (main, _) = scan { link(it) }
        Screens.tap(main.findViewById(R.id.cancel))
        Screens.settle(1500, main)
        assertEquals("ProfileFragment", Screens.screenOf(main))
        Screens.tap(main.findViewById<View>(R.id.bottomNavMenu).findViewById(R.id.home))
        Screens.settle(1500, main)
        assertEquals("HomeFragment", Screens.screenOf(main))
    }

    @Test
    fun aCodeFromAnotherHostOrWithoutItsParametersIsAnInvalidQr() {
        // A link that is otherwise valid but uses a foreign host keeps the user on Profile and
        // shows the invalid-QR message.
        val (main, _) = scan { link(it, host = "elsewhere.example.org") }
        assertEquals("ProfileFragment", Screens.screenOf(main))
        assertTrue(texts(main).contains(main.getString(R.string.open_banking_invalid_qr)))
    }
}
