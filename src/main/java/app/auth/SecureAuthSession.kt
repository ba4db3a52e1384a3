/*
 * Keeps the login tokens, a PIN and a generated database key encrypted in SecureSessionStore under
 * one AES key from the Android keystore, and decrypts them on each read. Every encryption stores
 * the ciphertext with the cipher's fresh IV as an EncodedValue, and every decryption rebuilds the
 * cipher from that IV. When a decryption fails, the affected stored value is wiped, so it later
 * reads as absent. Tokens also live in memory in jwt and refreshToken, filled by setJwt or by
 * reading authInfo. Token claims are read from that in-memory copy.
 */
package app.auth

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import app.extensions.logDebugMessage
import app.kyc.SingleLiveEvent
import app.security.SecureSessionStore
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.landarix.nagapay.presentation.entity.AuthInfo
import com.landarix.nagapay.presentation.entity.EncodedValue
import java.security.GeneralSecurityException
import java.security.KeyException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.math.pow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.security.dbKey
import app.security.pin
import app.security.pinBlockedUntil
import app.security.pinWrongAttempts
import app.security.refreshTokenExpirationDate
import app.security.encryptedAccessToken
import app.security.encryptedRefreshToken

class SecureAuthSession(private val preferences: SecureSessionStore) : AuthSession {

    /**
     * Wall-clock milliseconds of the last recorded activity; zero means nothing is recorded, and
     * then checkInactivity never fires.
     */
    private var lastActivityTime: Long = 0
    /**
     * One keystore entry encrypts the database key, the PIN and both tokens, so replacing it
     * leaves all of them undecryptable.
     */
    private val keyAlias = "example_login_key"

    override val timeoutEvents = SingleLiveEvent<Unit>()
    override val loginEvents = SingleLiveEvent<Unit>()
    override val mfaEvents = SingleLiveEvent<Unit>()
    override val pinEvents = SingleLiveEvent<Unit>()

    /**
     * With one extra slot and DROP_LATEST, tryEmit never suspends. A value that arrives while the
     * buffered one is still held for a slow subscriber is dropped. With no subscribers, the value
     * is not kept for later collectors.
     */
    override val accessTokenChannel = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val refreshTokenChannel = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    override var xsrfToken: String = ""

    override var jwt = ""
        private set
    override var refreshToken = ""
        private set

    /**
     * Decrypts the stored key on every read. Any GeneralSecurityException, including the
     * KeyException from getSecretKey, replaces the stored value with an empty EncodedValue and
     * yields an empty string, which hasDbKey and generateXsrfToken treat as no key.
     */
    private val dbKey: String
        get() {
            return try {
                val cipher = getCipher()
                val decryptedDbKey = with(preferences.dbKey) {
                    cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), IvParameterSpec(iv))
                    cipher.doFinal(cipherText)
                }
                String(decryptedDbKey, Charsets.UTF_8)
            } catch (e: GeneralSecurityException) {
                preferences.dbKey = EncodedValue()
                ""
            }
        }

    /**
     * Same decryption path as dbKey; on failure clearPin also resets the wrong-attempt counter and
     * the block time.
     */
    private val pin: String
        get() {
            return try {
                val cipher = getCipher()
                val decrypted = with(preferences.pin) {
                    cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), IvParameterSpec(iv))
                    cipher.doFinal(cipherText)
                }
                String(decrypted, Charsets.UTF_8)
            } catch (e: GeneralSecurityException) {
                clearPin()
                ""
            }
        }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun createKey() {
        // CBC with PKCS7 padding and no user-authentication requirement; the keystore chooses the
        // IV on each encryption, which is why callers save cipher.iv.
        KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).run {
            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            build()
        }.let { parameterSpec ->
            KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            ).run {
                init(parameterSpec)
                generateKey()
            }
        }
    }

    private fun getCipher(): Cipher {
        val transformation = "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}"
        return Cipher.getInstance(transformation)
    }

    /**
     * Creates the key when the alias is missing. If the entry exists but can't be recovered, it
     * generates a new key and throws KeyException, so the catch blocks in the decrypting getters
     * wipe their stored values.
     */
    private fun getSecretKey(): SecretKey {

        KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }.also { keyStore ->
            if (!keyStore.isKeyEntry(keyAlias)) {
                createKey()
            }
            try {
                keyStore.getKey(keyAlias, null) as SecretKey
            } catch (e: UnrecoverableKeyException) {
                createKey()
                throw KeyException()
            }
        }.run {
            // Fetches the key again from the same store; the try above only checks that it can be
            // recovered.
            return getKey(keyAlias, null) as SecretKey
        }
    }

    private fun setJwtValue(value: String) {
        jwt = value
    }

    private fun setRefreshTokenValue(value: String) {
        refreshToken = value
    }

    override val pinBlockedUntil: Long
        get() {
            return preferences.pinBlockedUntil
        }

    // Fires the timeout event when more than five minutes passed since the recorded activity.
    override fun checkInactivity() {
        // The comparison is strict, so activity at time t with a check at t+300001 ms fires, while
        // a check at t+300000 does not. The timestamp is reset whether or not the event fires, so
        // repeated checks fire at most once per recordActivityTime.
        if (lastActivityTime != 0L && Date().time - lastActivityTime > 300000) {
            timeoutEvents.value = null
        }
        lastActivityTime = 0
    }

    override fun resetActivity() {
        lastActivityTime = 0
    }

    override fun recordActivityTime() {
        lastActivityTime = System.currentTimeMillis()
    }

    override fun hasJwt(): Boolean {
        return jwt.isNotEmpty()
    }

    // Creates and stores the database key on first use, then returns it.
    override fun generateXsrfToken(): String {
        // The getter runs here and again at the return, so the returned value is always the
        // decrypted stored key. An empty result, from a missing or undecryptable key, makes a new
        // one.
        if (dbKey == "") {
            val cipher = getCipher()
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
            // 32 random bytes become 64 hex characters, and that text, not the raw bytes, is
            // encrypted and later returned.
            val keyMaterial = ByteArray(32).also { SecureRandom().nextBytes(it) }
                .joinToString("") { "%02x".format(it) }
            val ciphertext = cipher.doFinal(keyMaterial.toByteArray(Charsets.UTF_8))
            preferences.dbKey = EncodedValue(ciphertext, cipher.iv)
        }
        return dbKey
    }

    /**
     * Removes both tokens from memory and storage along with the expiration date; the PIN, the
     * database key and xsrfToken stay.
     */
    override fun clear() {
        setJwtValue("")
        setRefreshTokenValue("")
        preferences.refreshTokenExpirationDate = ""
        preferences.clearEncryptedTokens()
    }

    override fun hasDbKey(): Boolean {
        return dbKey != ""
    }

    override val isMfaAuthorized: Boolean
        get() {
            // True only when both the mfa_enabled and mfa_authorized claims are true; a missing
            // token or claim gives false.
            return if (isMfaEnabled == true) {
                parseJwt()?.getClaim("mfa_authorized")?.asBoolean() == true
            } else {
                false
            }
        }

    /**
     * Compares the input with the decrypted PIN and updates the stored counters. It does not read
     * pinBlockedUntil, so enforcing the block is up to callers. With no saved PIN, the counters
     * are reset, and the result is true only for an empty input.
     */
    override fun verifyPin(pin: String): Boolean {

        val savedPin = this.pin
        val match = pin == savedPin

        if (match || savedPin.isEmpty()) {
            preferences.pinBlockedUntil = 0
            preferences.pinWrongAttempts = 0
        } else {
            // The counters persist in the store, so the backoff keeps growing across restarts
            // until a match or clearPin.
            preferences.pinWrongAttempts += 1
            // From the third wrong attempt on, block for 2^(attempts - 3) minutes.
            if (preferences.pinWrongAttempts >= 3) {

                // Attempts 3, 4, 5 and 6 block for 1, 2, 4 and 8 minutes from now; the end time is
                // stored as epoch milliseconds.
                val simpleDateFormat = Calendar.getInstance()
                simpleDateFormat.add(
                    Calendar.MINUTE,
                    2.0.pow((preferences.pinWrongAttempts - 3).toDouble()).toInt()
                )
                preferences.pinBlockedUntil = simpleDateFormat.time.time
            }
        }

        return match
    }

    /**
     * Each call encrypts under a fresh IV and overwrites the stored PIN; the wrong-attempt
     * counters are left unchanged.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun savePin(pin: String) {
        val cipher = getCipher()
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
        val cipherText = cipher.doFinal(pin.toByteArray(Charsets.UTF_8))
        preferences.pin = EncodedValue(cipherText, cipher.iv)
    }

    override fun emitLoginEvent() {
        loginEvents.postValue(Unit)
    }

    override val isAccessTokenExpired: Boolean
        get() {
            // Reads the stored refresh-token expiration date, not a claim of the access token. A
            // missing date counts as expired. Otherwise the text must match the millisecond
            // pattern and is read as UTC; text that doesn't parse makes this getter throw
            // ParseException.
            val expirationDate = preferences.refreshTokenExpirationDate
            return if (expirationDate.isNotEmpty()) {
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = dateFormatter.parse(expirationDate)
                date!!.before(Date())
            } else {
                true
            }
        }

    override fun emitMfaEvent() {
        mfaEvents.postValue(Unit)
    }

    override val authorizationHeader: String
        get() {
            // Yields "JWT " followed by the token when one is held, and an empty string otherwise.
            return if (!jwt.isNullOrEmpty()) String.format("JWT %s", jwt) else ""
        }

    /**
     * Claims come from the in-memory token, so this stays false until setJwt or a read of authInfo
     * has loaded one.
     */
    override val isMfaEnabled: Boolean
        get() {
            return parseJwt()?.getClaim("mfa_enabled")?.asBoolean() ?: false
        }

    override val isTrustedDevice: Boolean
        get() {
            return parseJwt()?.getClaim("is_trusted_device")?.asBoolean() ?: false
        }

    /**
     * Updates the in-memory token and publishes it; storing it encrypted is done only by the
     * authInfo setter.
     */
    override fun setJwt(value: String) {
        setJwtValue(value)
        accessTokenChannel.tryEmit(value)
    }

    override fun setRefreshToken(value: String) {
        setRefreshTokenValue(value)
        refreshTokenChannel.tryEmit(value)
    }

    /**
     * Reading decrypts both tokens, each with its own IV, and as a side effect loads them into jwt
     * and refreshToken without emitting on accessTokenChannel. Any security failure clears every
     * token and returns empty fields.
     */
    override var authInfo: AuthInfo
        get() {
            return try {
                val cipher = getCipher()
                val encryptedAccessToken = preferences.encryptedAccessToken
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    getSecretKey(),
                    IvParameterSpec(encryptedAccessToken.iv)
                )
                val accessToken =
                    String(cipher.doFinal(encryptedAccessToken.cipherText), Charsets.UTF_8)
                val encryptedRefreshToken = preferences.encryptedRefreshToken
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    getSecretKey(),
                    IvParameterSpec(encryptedRefreshToken.iv)
                )
                val refreshToken =
                    String(cipher.doFinal(encryptedRefreshToken.cipherText), Charsets.UTF_8)
                setJwtValue(accessToken)
                setRefreshTokenValue(refreshToken)
                AuthInfo(
                    token = accessToken,
                    refreshToken = refreshToken,
                    tokenExpiration = preferences.refreshTokenExpirationDate
                )
            } catch (e: GeneralSecurityException) {
                clear()
                AuthInfo("", "", "")
            }
        }
        set(info) {
            // The cipher is initialised again before the second token so that each ciphertext gets
            // its own IV. The setter writes only to storage and leaves the in-memory tokens
            // unchanged.
            val cipher = getCipher()
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
            preferences.encryptedAccessToken = cipher.doFinal(
                info.token.toByteArray(Charsets.UTF_8)
            ).let { EncodedValue(it, cipher.iv) }

            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
            preferences.encryptedRefreshToken = cipher.doFinal(
                info.refreshToken.toByteArray(Charsets.UTF_8)
            ).let { EncodedValue(it, cipher.iv) }
            preferences.refreshTokenExpirationDate = info.tokenExpiration
        }

    override fun hasPin(): Boolean {
        // Decrypts to test for presence, so a PIN that can't be read is cleared here as a side
        // effect.
        return pin != ""
    }

    override fun triggerPinPrompt() {
        pinEvents.postValue(Unit)
    }

    override fun clearPin() {
        // Resetting the counters along with the PIN keeps an old lockout from carrying over to the
        // next PIN.
        preferences.pin = EncodedValue()
        preferences.pinWrongAttempts = 0
        preferences.pinBlockedUntil = 0
    }

    override fun parseJwt(): JWT? {
        // Returns null both for an empty token and for one the library can't decode; the claim
        // getters turn that null into false.
        return if (jwt.isNotEmpty()) {
            try {
                JWT(jwt)
            }
            catch (ex: DecodeException){
                logDebugMessage(this, ex.localizedMessage ?: "DecodeException with JWT")
                null
            }
        } else {
            null
        }
    }
}
