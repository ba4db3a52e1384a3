package app.mqtt

import app.card.api.CardApi
import com.landarix.nagapay.presentation.entity.SymbolData
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.main.home.HomeFragment
import java.math.BigDecimal
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun aCardTrackingEventRefreshesHomesCardsAndQuotesStream() {
        val s = SignIn.signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, s.intent).setup().get()
        val quote = CompletableFuture<SymbolData>()
        val mqtt = GlobalContext.get().get<MqttManager>()
        GlobalScope.launch(Dispatchers.Default) { quote.complete(mqtt.subscribe(MqttSymbolTopic(3, "EURUSD"), SymbolData::class.java).first()) }
        Screens.settle(3000, main)
        val home = Screens.shown(main).filterIsInstance<HomeFragment>().single()

        TestBackend.server.giveBalance(s.email, BigDecimal("40"))
        // a new card ordered: the server publishes its tracking number on the user's topic
        runBlocking { GlobalContext.get().get<CardApi>().reissueCard() }
        val tracking = TestBackend.server.cards(s.email).last().trackingNumber
        var waited = 0 // the event comes over the broker's socket: up to ten seconds
        while (home.pagerAdapter.cards.none { it.trackingNumber == tracking } && waited++ < 50) Screens.settle(200, main)
        assertEquals(1, home.pagerAdapter.cards.count { it.trackingNumber == tracking })
        assertEquals("40.00", home.pagerAdapter.cards.first { it.trackingNumber == tracking }.balance.setScale(2).toPlainString())
        waited = 0 // the quote comes over the same socket, on its own schedule
        while (!quote.isDone && waited++ < 50) Screens.settle(200, main)
        assertEquals("EURUSD", quote.getNow(null)?.symbol)
    }
}
