/*
 * Exercises the crypto withdrawal form reached from a wallet's withdraw action. withdrawScreen()
 * sets a wallet's balance on the fake server before the crypto tab opens, then returns the pay
 * activity with its session. enter() fills the amount and the address and settles before handing
 * back the continue button. The tests cover the SMS-confirmed send, the XRP destination tag, the
 * rules that enable the button and the QR scanner that fills the address. openScanner() reaches
 * the scanner by touching the address field's right edge.
 */
package com.landarix.nagapay.presentation.pay.withdrawCrypto

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Button
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.pay.PayActivity
import com.landarix.nagapay.presentation.pay.otp.SendCryptoOTPFragment
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.CryptoScreens
import testing.Screens
import testing.SignIn
import testing.TestBackend

@RunWith(AppTestRunner::class)
class WithdrawCryptoTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * The balance is set inside the cryptoTab setup block, so it is already on the server when the
     * wallet screen first loads.
     */
    private fun withdrawScreen(balance: String): Pair<PayActivity, SignIn.Session> {
        val (main, session) = CryptoScreens.cryptoTab { CryptoScreens.wallet(it).balance = BigDecimal(balance) }
        CryptoScreens.manage(main, CryptoScreens.openWallet(main), R.id.withdraw)
        return CryptoScreens.payActivity(main) to session
    }

    /**
     * Sets both texts directly rather than typing them, so each call overwrites the previous
     * values. sendNeedsMinimumBalanceAndAddress relies on that to try four combinations on one
     * screen.
     */
    private fun enter(pay: PayActivity, amount: String, address: String): Button {
        pay.findViewById<NewMoneyEditTextGroup>(R.id.youPay).editText.setText(amount)
        pay.findViewById<NagaEditTextGroup>(R.id.sendTo).editText.setText(address)
        Screens.settle(2000, pay)
        return pay.findViewById(R.id.continueButton)
    }

    /**
     * 15.1 + 15.2: send 0.01 BTC (its euro value shown) to a typed address, confirm with the texted code; the wallet pays
     * amount and fee.
     */
    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun withdrawToAddressConfirmedWithSmsCode() {
        val (pay, session) = withdrawScreen("0.5")
        assertTrue(Screens.hintsOf(pay.window.decorView).toString(), "Wallet address" in Screens.hintsOf(pay.window.decorView))
        val send = enter(pay, "0.01", "bc1qexternal0000000000000001")
        // The euro value is computed with the fake store's own rate, so the check holds whatever
        // rate the store uses; "%,.2f" matches the grouped, two-decimal format on screen.
        val value = TestBackend.server.store.convert(BigDecimal("0.01"), "BTC", "EUR") // what the amount is worth
        val shown = Screens.textsOf(pay.window.decorView)
        assertTrue(shown.toString(), shown.any { it.contains(String.format("%,.2f", value)) })
        assertEquals(send.text.toString(), shown.last()) // under the amount and the address it sends to
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(pay.window.decorView))
        val asked = shown + Screens.hintsOf(pay.window.decorView)
        assertFalse(asked.toString(), asked.any { it.startsWith("Destination") } || pay.findViewById<View>(R.id.amountInput).isShown) // the tag is XRP's alone
        CryptoScreens.click(pay, send, 3000)
        val otp = CryptoScreens.screen<SendCryptoOTPFragment>(pay)
        assertEquals(emptyList<String>(), CryptoScreens.ownPlaceholders(otp.requireView()))
        // Only the pin is set here, with no verify tap; the settle after it expects the full code
        // alone to submit the withdrawal.
        otp.binding.pin.pin = TestBackend.server.lastSmsCode(session.phone)!!
        Screens.settle(3000, pay)
        // 0.5 − 0.01 − 0.0002 fee = 0.4898; compareTo ignores the scale the server keeps.
        assertEquals(0, BigDecimal("0.4898").compareTo(CryptoScreens.wallet(session.email).balance))
        assertTrue(Screens.screenOf(pay), Screens.screenOf(pay).contains("PaySuccessFragment"))
    }

    /** 15.3: an XRP withdrawal carries the destination tag typed under its label, also back from the QR reader. */
    @Test
    fun xrpWithdrawalCarriesTheTypedTag() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (main, _) = CryptoScreens.cryptoTab { CryptoScreens.wallet(it, "XRP").balance = BigDecimal("100") }
        // Position 2 of the wallet list is taken to be the XRP wallet that was given 100.
        CryptoScreens.manage(main, CryptoScreens.openWallet(main, 2), R.id.withdraw)
        val pay = CryptoScreens.payActivity(main)
        val tag = pay.findViewById<EditText>(R.id.destinationTagInput)
        assertTrue(pay.findViewById<View>(R.id.rippleTag).isShown && tag.isShown)
        tag.setText("4711")
        openScanner(pay)
        pay.onBackPressedDispatcher.onBackPressed()
        Screens.settle(1000, pay)
        assertTrue(pay.findViewById<View>(R.id.rippleTag).isShown && pay.findViewById<View>(R.id.destinationTagInput).isShown)
        CryptoScreens.click(pay, enter(pay, "30", "rexternal0000000000000001"), 3000)
        // The last transfer stored on the fake server carries the tag typed before the scanner
        // opened, so the field keeps its value across the scanner and back.
        assertEquals("4711", TestBackend.server.store.cryptoTransfers.values.last().destinationTag)
    }

    /** The send button waits for an amount of at least the minimum, amount plus fee within the balance, and an address. */
    @Test
    fun sendNeedsMinimumBalanceAndAddress() {
        val (pay, _) = withdrawScreen("0.5")
        // Each call reuses the form. 0.0005 is below the minimum, and 0.5 is the whole balance,
        // which leaves nothing for the fee. 0.2 with no address is refused, and 0.2 with an
        // address is accepted.
        assertFalse(enter(pay, "0.0005", "bc1qexternal0000000000000001").isEnabled)
        assertFalse(enter(pay, "0.5", "bc1qexternal0000000000000001").isEnabled)
        assertFalse(enter(pay, "0.2", "").isEnabled)
        assertTrue(enter(pay, "0.2", "bc1qexternal0000000000000001").isEnabled)
    }

    /**
     * 15.4: the address field's QR icon opens the scanner; system back returns to the form, which keeps its amount; the
     * code the scanner reads comes back as the address.
     */
    @Test
    fun scannedAddressFillsTheAddressField() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (pay, _) = withdrawScreen("0.5")
        pay.findViewById<NewMoneyEditTextGroup>(R.id.youPay).editText.setText("0.01")
        openScanner(pay)
        pay.onBackPressedDispatcher.onBackPressed()
        Screens.settle(1000, pay)
        assertFalse(pay.isFinishing || pay.findViewById<View>(R.id.rippleTag).isShown)
        assertEquals("0.01", pay.findViewById<NewMoneyEditTextGroup>(R.id.youPay).editText.text.toString())
        openScanner(pay)
        // Draws a real QR image of the address with ZXing, where a true cell is black, and feeds
        // it to the scanner view, so the decoding runs as it would on a camera frame.
        val matrix = QRCodeWriter().encode("bc1qscanned0000000000000001", BarcodeFormat.QR_CODE, 240, 240)
        val frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        pay.findViewById<CodeScannerView>(R.id.scannerView).feedFrame(frame)
        Screens.settle(2000, pay)
        assertEquals("bc1qscanned0000000000000001", pay.findViewById<NagaEditTextGroup>(R.id.sendTo).text)
    }

    private fun openScanner(pay: PayActivity) {
        val field = pay.findViewById<NagaEditTextGroup>(R.id.sendTo).editText
        // One ACTION_UP at x = field.right, y = 1 lands on the far end of the field, where the
        // scanner is opened; no ACTION_DOWN is sent first.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right.toFloat(), 1f, 0))
        Screens.settle(2000, pay)
    }
}
