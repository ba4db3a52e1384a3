package app.user

import com.landarix.nagapay.presentation.entity.TradingLevelData
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.entity.User
import java.util.Locale

/**
 * Holds the signed-in user for the whole app: set after login or registration, read by the
 * screens, cleared on logout. The readers that expect a user ([user], [getUser], [requireUser])
 * throw IllegalStateException when none is stored; [hasUser] tells whether one is.
 */
class UserManager {

    private var storedUser: User? = null

    /** Whether the stored user came from a completed login in this session. */
    private var loggedIn = false

    /** How the current session was opened (password, PIN, biometrics), as the login screens set it. */
    private var sessionType = 0

    /** When the user's profile data (e.g. the photo) last changed, in epoch milliseconds. */
    var lastUpdate: Long = 0L
        private set

    /** The trading-questionnaire state of the stored user. */
    val galneVan: GalneVan = GalneVan()

    val user: User
        get() = requireUser()

    val currentUser: User
        get() = requireUser()

    val session: User
        get() = requireUser()

    val userId: String
        get() = requireUser().userId

    fun requireUser(): User = storedUser ?: throw IllegalStateException("No user is signed in")

    @JvmName("getUserValue")
    fun getUser(): User = requireUser()

    fun getUserData(): User = requireUser()

    fun currentUser(): User = requireUser()

    @JvmName("getCurrentUserValue")
    fun getCurrentUser(): User = requireUser()

    fun hasUser(): Boolean = storedUser != null

    fun isLoggedIn(): Boolean = loggedIn && storedUser != null

    /** Stores the user without marking a login (registration, profile reload). */
    fun saveUser(user: User) {
        storedUser = user
    }

    /** Stores the user of a completed login. */
    fun setLoggedInUser(user: User) {
        storedUser = user
        loggedIn = true
    }

    fun setSessionType(type: Int) {
        sessionType = type
    }

    /** The session type, sent as the authentication factor of approvals. */
    fun getUserType(): Int = sessionType

    fun setLastUpdate(time: Long) {
        lastUpdate = time
    }

    /** The stored user's language, or the device's locale when no user is stored. */
    fun getLocale(): Locale {
        val language = storedUser?.language
        return if (language.isNullOrEmpty()) Locale.getDefault() else Locale(language)
    }

    /** Forgets the user and the session (logout). */
    fun clearSession() {
        storedUser = null
        loggedIn = false
        sessionType = 0
        lastUpdate = 0L
    }

    /** Reads and updates the trading status and level of the stored user. */
    inner class GalneVan {
        val tradingLevelData: TradingLevelData
            get() = requireUser().tradingLevelData

        fun setTradingStatus(status: TradingStatus) {
            requireUser().tradingStatus = status
        }

        fun setTradingLevelData(data: TradingLevelData) {
            requireUser().tradingLevelData = data
        }
    }
}
