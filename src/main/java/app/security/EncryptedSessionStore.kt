/*
 * Persists session data and user settings in one encrypted SharedPreferences file and serves them
 * through the SecureSessionStore getters and setters. The preferences instance and its AES-256-GCM
 * master key are built lazily on first use and then shared by every method. Plain values sit under
 * fixed key names. EncodedValue pairs (cipher text plus IV) pass through writeEncrypted and
 * readEncrypted, which split each pair into two string entries. Writes use apply(), so later reads
 * in the same process see the new value at once while the disk write finishes in the background.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.EncodedValue
import java.math.BigDecimal

class EncryptedSessionStore(val context: Context) : SecureSessionStore {

    /**
     * Built on first access, so constructing the store does no key or file work, and any failure
     * creating the master key or opening the file is thrown at the first read or write instead of
     * in the constructor.
     */
    val prefs: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Entry names are encrypted deterministically with AES-256-SIV, so a given key name finds
        // the same stored entry on every lookup, while values are encrypted with AES-256-GCM.
        EncryptedSharedPreferences.create(
            context,
            "encrypted_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Names for plain entries; the EncodedValue entries (tokens, PIN, database key) get "_cipher"
     * and "_iv" appended, so each of those names occupies two stored entries.
     */
    val referringParamsKey = "prefs_referringParams"
    val refreshTokenExpirationKey = "prefs_refresh_token_expiration_date"
    val encryptedRefreshTokenKey = "prefs_key_encrypted_refresh_token"
    val encryptedAccessTokenKey = "prefs_key_encrypted_access_token"
    val firstNameKey = "prefs_key_first_name"
    val emailKey = "prefs_key_email"
    val imageUrlKey = "key_image_url"
    val pinKey = "key_pin"
    val dbKey = "key_db"
    val readyToPayKey = "prefs_key_ready_to_pay"
    val investFirstOpenKey = "prefs_key_invest_first_open"
    val investDepositInformedKey = "prefs_key_invest_deposit_informed"
    val biometricEnabledKey = "key_is_biometric_enabled"
    val tradingBalanceKey = "prefs_key_trading_balance"
    val investTerminalIdKey = "prefs_key_invest_trading_account_terminal_id"
    val investCurrencyKey = "prefs_key_invest_currency"
    val pinWrongAttemptsKey = "key_pin_wrong_attempts"
    val pinBlockedUntilKey = "key_pin_blocked_until"
    val deviceIdKey = "key_device_id"

    // Cipher text and IV are kept as ISO-8859-1 strings under "<key>_cipher" and "<key>_iv".
    fun readEncrypted(key: String): EncodedValue {
        // A missing entry reads as "" and becomes a zero-length byte array; ISO-8859-1 maps each
        // char back to exactly one byte (char U+00FF gives byte 0xFF), so arbitrary binary
        // survives the round trip.
        val cipher = prefs.getString("${key}_cipher", "") ?: ""
        val iv = prefs.getString("${key}_iv", "") ?: ""
        return EncodedValue(cipher.toByteArray(Charsets.ISO_8859_1), iv.toByteArray(Charsets.ISO_8859_1))
    }

    fun writeEncrypted(key: String, value: EncodedValue) {
        // Both halves go into one editor and one apply(), so a reader never sees a new cipher text
        // paired with an old IV.
        prefs.edit()
            .putString("${key}_cipher", String(value.cipherText, Charsets.ISO_8859_1))
            .putString("${key}_iv", String(value.iv, Charsets.ISO_8859_1))
            .apply()
    }

    override fun getInvestTerminalId(): String = prefs.getString(investTerminalIdKey, "") ?: ""

    override fun setInvestTerminalId(value: String) {
        prefs.edit().putString(investTerminalIdKey, value).apply()
    }

    override fun getFirstName(): String = prefs.getString(firstNameKey, "") ?: ""

    override fun setEncryptedRefreshToken(value: EncodedValue) {
        writeEncrypted(encryptedRefreshTokenKey, value)
    }

    override fun getReferringParams(): String = prefs.getString(referringParamsKey, "") ?: ""

    override fun getRefreshTokenExpirationDate(): String = prefs.getString(refreshTokenExpirationKey, "") ?: ""

    override fun getEmail(): String = prefs.getString(emailKey, "") ?: ""

    override fun getPinWrongAttempts(): Int = prefs.getInt(pinWrongAttemptsKey, 0)

    override fun isReadyToPay(): Boolean = prefs.getBoolean(readyToPayKey, false)

    override fun setReadyToPay(z: Boolean) {
        prefs.edit().putBoolean(readyToPayKey, z).apply()
    }

    override fun setInvestDepositInformed(z: Boolean) {
        prefs.edit().putBoolean(investDepositInformedKey, z).apply()
    }

    override fun setPin(value: EncodedValue) {
        writeEncrypted(pinKey, value)
    }

    override fun setRefreshTokenExpirationDate(value: String) {
        prefs.edit().putString(refreshTokenExpirationKey, value).apply()
    }

    override fun getPinBlockedUntil(): Long = prefs.getLong(pinBlockedUntilKey, 0)

    /**
     * With no saved currency the empty code is passed on, so anyCurrencyFromCode decides the
     * fallback.
     */
    override fun getInvestCurrency(): Currency {
        val code = prefs.getString(investCurrencyKey, "") ?: ""
        return CryptoCurrency.anyCurrencyFromCode(code)
    }

    /**
     * Saved in toString() form and parsed back with the string constructor, which keeps the scale:
     * 10.50 is stored as "10.50" and read back with scale 2.
     */
    override fun setTradingBalance(value: BigDecimal) {
        prefs.edit().putString(tradingBalanceKey, value.toString()).apply()
    }

    /**
     * Removes every entry in the file, including PIN, tokens, database key and device id; flags
     * then fall back to their getter defaults.
     */
    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun setPinBlockedUntil(l: Long) {
        prefs.edit().putLong(pinBlockedUntilKey, l).apply()
    }

    override fun getPin(): EncodedValue = readEncrypted(pinKey)

    override fun setFirstName(value: String) {
        prefs.edit().putString(firstNameKey, value).apply()
    }

    override fun setEmail(value: String) {
        prefs.edit().putString(emailKey, value).apply()
    }

    override fun setDeviceId(s: String) {
        prefs.edit().putString(deviceIdKey, s).apply()
    }

    override fun getImageUrl(): String = prefs.getString(imageUrlKey, "") ?: ""

    /**
     * Defaults to true, so biometrics count as enabled until false is stored, and again after
     * clear().
     */
    override fun isBiometricEnabled(): Boolean = prefs.getBoolean(biometricEnabledKey, true)

    /**
     * Overwrites both token pairs with a default-constructed EncodedValue instead of removing
     * them; the refresh-token expiration date is left as it was.
     */
    override fun clearEncryptedTokens() {
        writeEncrypted(encryptedRefreshTokenKey, EncodedValue())
        writeEncrypted(encryptedAccessTokenKey, EncodedValue())
    }

    override fun isInvestDepositInformed(): Boolean = prefs.getBoolean(investDepositInformedKey, false)

    override fun setEncryptedAccessToken(value: EncodedValue) {
        writeEncrypted(encryptedAccessTokenKey, value)
    }

    override fun getDeviceId(): String = prefs.getString(deviceIdKey, "") ?: ""

    override fun setImageUrl(value: String) {
        prefs.edit().putString(imageUrlKey, value).apply()
    }

    override fun setReferringParams(s: String) {
        prefs.edit().putString(referringParamsKey, s).apply()
    }

    /**
     * With no saved balance the default "0" parses to BigDecimal zero.
     */
    override fun getTradingBalance(): BigDecimal = BigDecimal(prefs.getString(tradingBalanceKey, "0"))

    override fun setInvestCurrency(value: Currency) {
        prefs.edit().putString(investCurrencyKey, value.code).apply()
    }

    override fun setBiometricEnabled(z: Boolean) {
        prefs.edit().putBoolean(biometricEnabledKey, z).apply()
    }

    override fun getRefreshToken(): EncodedValue = readEncrypted(encryptedRefreshTokenKey)

    override fun setInvestFirstOpen(z: Boolean) {
        prefs.edit().putBoolean(investFirstOpenKey, z).apply()
    }

    override fun getDbKey(): EncodedValue = readEncrypted(dbKey)

    override fun getAccessToken(): EncodedValue = readEncrypted(encryptedAccessTokenKey)

    /**
     * Defaults to true until setInvestFirstOpen stores a value, and again after clear().
     */
    override fun isInvestFirstOpen(): Boolean = prefs.getBoolean(investFirstOpenKey, true)

    override fun setDbKey(value: EncodedValue) {
        writeEncrypted(dbKey, value)
    }

    override fun setPinWrongAttempts(i: Int) {
        prefs.edit().putInt(pinWrongAttemptsKey, i).apply()
    }
}
