/*
 * Exercises the app's HTTP client end to end against the test backend: each test seeds users on
 * TestBackend.server, signs in through signIn, then calls NagaApi or other Koin services and
 * checks AuthSession, the stored values and the mapped errors. Koin is taken from the global
 * context the app started, and stopped after each test. The last test drives PayActivity through
 * its lifecycle to check the unlock prompt after time away.
 */
package interceptor

import app.auth.AuthSession
import app.extensions.toLocalizedError
import app.network.api.NagaApi
import app.navigation2.AuthActivityArgs
import app.config.FeatureFlags
import app.security.SecureSessionStore
import app.security.getDeviceUuid
import app.security.setDeviceUuid
import app.user.UserManager
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.UserEntity
import com.landarix.nagapay.data.entity.request.LoginRequest
import com.landarix.nagapay.data.entity.request.SendMoneyRequest
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.auth.AuthActivity
import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import com.landarix.nagapay.presentation.pay.PayActivity
import java.io.IOException
import kotlinx.coroutines.runBlocking
import naga.api.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pay.CloudDataSource
import testing.AppTestRunner
import testing.Screens
import testing.TestBackend

/** Signs [email] in through the app's client, as the password screen does: session, user and e-mail stored. */
internal fun signIn(email: String, password: String = "Passw0rd!"): UserEntity {
    val koin = GlobalContext.get()
    // The cast to Resource.Success throws if the login fails, so a refused login fails the calling
    // test at this point.
    val user = (runBlocking { koin.get<NagaApi>().login(LoginRequest(password, email)) } as Resource.Success).data
    // The entity is mapped to the app's user model before UserManager stores it.
    koin.get<UserManager>().setLoggedInUser(koin.get<UserMapper>().transform(user))
    koin.get<SecureSessionStore>().setEmail(email)
    return user
}

/** The client's rules (app/di2 HttpClientDefinition: interceptors, 401 authenticator) against the backend stand-in. */
@RunWith(AppTestRunner::class)
class ApiClientTest {
    /**
     * These fields read Koin when the test instance is built, so they hold the instances of this
     * test's application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val koin = GlobalContext.get()
    private val session = koin.get<AuthSession>()
    private val api = koin.get<NagaApi>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loginKeepsTheSessionAndSendsItWithTheDeviceUuid() {
        val email = TestBackend.newEmail()
        // Stored before signing in so the login request carries it; the seeded trusted device uses
        // the same value.
        koin.get<SecureSessionStore>().setDeviceUuid("device-$email")
        TestBackend.server.seedUser(email, "Passw0rd!", trustedDevice = "device-$email")
        signIn(email)
        // the backend marks the session trusted only for the device-uuid it was sent
        assertTrue(session.isTrustedDevice)
        // The refresh token must be the same whether read from the session or from its authInfo.
        assertEquals(session.refreshToken, session.authInfo.refreshToken)
        assertEquals(email, (runBlocking { api.getCurrentUser() } as Resource.Success).data.email)
        assertEquals("device-$email", koin.get<SecureSessionStore>().getDeviceUuid())
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceThenTheCallFails() {
        val email = TestBackend.newEmail()
        TestBackend.server.seedUser(email, "Passw0rd!")
        signIn(email)
        // Trace: the jwt is captured, the server expires it, the next call still succeeds and the
        // jwt has changed, so a refresh happened in between.
        val first = session.jwt
        TestBackend.server.expireAccessTokens(email)
        assertTrue(runBlocking { api.getCurrentUser() } is Resource.Success)
        assertNotEquals(first, session.jwt)

        // With a refresh token the server rejects, the refresh cannot succeed and the call ends as
        // an Error carrying a 401 RetrofitException.
        session.setRefreshToken("no-longer-valid")
        TestBackend.server.expireAccessTokens(email)
        val failed = runBlocking { api.getCurrentUser() } as Resource.Error
        assertEquals(401, (failed.exception as RetrofitException).statusCode)
    }

    @Test
    fun failuresShowTheMessageForTheirCode() {
        val email = TestBackend.newEmail()
        val other = TestBackend.newEmail()
        TestBackend.server.seedUser(email, "Passw0rd!")
        val recipient = TestBackend.server.seedUser(other, "Passw0rd!")
        // Casts to Resource.Error (throwing otherwise) and renders the exception through
        // toLocalizedError with the application context.
        fun text(result: Resource<*>) = (result as Resource.Error).exception.toLocalizedError(app)

        // a mapped error code shows its string; an unmapped one the server's message
        assertEquals("Username and password do not match", text(runBlocking { api.login(LoginRequest("wrong", email)) }))
        signIn(email)
        // A transfer of 1000.00 to the seeded recipient is refused; its text must equal string
        // resource _2956.
        val send = runBlocking { koin.get<CloudDataSource>().sendMoney(SendMoneyRequest(recipient.id, "1000.00", "rent")) }
        assertEquals(app.getString(R.string._2956), text(send))
        // Errors built without a server reply: an IOException maps to the no-connection text, an
        // unexpected 502 to the could-not-connect text.
        assertEquals(app.getString(R.string.no_internet_connection),
            RetrofitException.NetworkRetrofitException(IOException()).toLocalizedError(app))
        assertEquals(app.getString(R.string.couldnt_connect_server),
            RetrofitException.UnexpectedRetrofitException(null, 502).toLocalizedError(app))
    }

    @Test
    fun aForbiddenReplyToTheSessionAsksForTheLoginAgainTheLoginsOwnDoesNot() {
        val email = TestBackend.newEmail()
        val other = TestBackend.newEmail()
        TestBackend.server.seedUser(email, "Passw0rd!")
        TestBackend.server.seedUser(other, "Passw0rd!")
        signIn(email)
        var events = 0
        // Counts every value loginEvents emits; observeForever needs no lifecycle owner.
        session.loginEvents.observeForever { events++ }
        // past the allowed wrong passwords the login is answered 403 until a reCAPTCHA answer comes: no session ends
        repeat(TestBackend.server.loginAttemptsBeforeCaptcha + 1) { runBlocking { api.login(LoginRequest("wrong", other)) } }
        // Lets queued work run so any posted login event would already be counted.
        Screens.settle(100)
        assertEquals(0, events)
        // a call of the session refused with 403 (the payment account no longer active) does
        TestBackend.server.setStatus(email, "suspended")
        // Marking the user suspended makes this session call refused, which must raise exactly one
        // event.
        runBlocking { koin.get<api.ApiService>().reissueCard() }
        Screens.settle(100)
        assertEquals(1, events)
    }

    @Test
    fun fiveMinutesAwayAsksForTheUnlockAgain() {
        val email = TestBackend.newEmail()
        TestBackend.server.seedUser(email, "Passw0rd!")
        signIn(email)
        FeatureFlags.enableAnalyticsCollector = true // what the launcher sets on start
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup()
        // Leaving and returning at once must start no new activity.
        pay.pause().stop().start().resume()
        Screens.settle(100)
        assertNull(shadowOf(app).nextStartedActivity)

        pay.pause().stop()
        // the time recorded when the screen left the foreground, moved six minutes back
        session.javaClass.getDeclaredField("lastActivityTime").apply { isAccessible = true }
            .setLong(session, System.currentTimeMillis() - 6 * 60 * 1000)
        pay.start().resume()
        Screens.settle(100)
        val next = shadowOf(app).nextStartedActivity
        // After the time away the next started activity is AuthActivity, and its arguments ask for
        // the biometric check; extras!! throws if none were passed.
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        assertTrue(AuthActivityArgs.fromBundle(next.extras!!).isCheckBiometric)
    }
}
