package app.mqtt

import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.main.home.paymentSecure.PaymentSecureFragment
import java.math.BigDecimal
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.Screens
import testing.SignIn
import testing.TestBackend

/** The app's MQTT client (Paho's Android service) on the stand-in's broker, as the main screen connects it. */
@RunWith(AppTestRunner::class)
class LiveEventsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCardPaymentToApproveOpensTheApprovalScreenAndQuotesStream() {
        val s = SignIn.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        val quote = CompletableFuture<SymbolData>()
        val mqtt = GlobalContext.get().get<MqttManager>()
        GlobalScope.launch(Dispatchers.Default) { quote.complete(mqtt.subscribe(MqttSymbolTopic(3, "EURUSD"), SymbolData::class.java).first()) }
        Screens.settle(3000, main)

        TestBackend.server.startCardPayment(s.email, BigDecimal("12.50"), "Corner Shop")
        // the event comes over the broker's socket: wait for it, up to ten seconds
        var waited = 0
        while (Screens.shown(main).none { it is PaymentSecureFragment } && waited++ < 50) Screens.settle(200, main)
        val approval = Screens.shown(main).filterIsInstance<PaymentSecureFragment>().single()
        assertTrue(Screens.textsOf(approval.requireView()).contains("Corner Shop"))
        assertEquals("EURUSD", quote.getNow(null)?.symbol)
    }
}
