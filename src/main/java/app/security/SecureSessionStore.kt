/*
 * Declares the storage contract for session and settings data: token, PIN and database-key pairs
 * as EncodedValue, profile strings, PIN-lockout counters, investment settings and feature flags.
 * Getters return non-null values, and the implementation chooses the default for unset entries.
 */
package app.security

import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.EncodedValue
import java.math.BigDecimal

interface SecureSessionStore {
    fun getInvestTerminalId(): String
    fun setInvestTerminalId(value: String)
    fun getFirstName(): String
    fun setEncryptedRefreshToken(value: EncodedValue)
    fun getReferringParams(): String
    fun getRefreshTokenExpirationDate(): String
    fun getEmail(): String
    fun getPinWrongAttempts(): Int
    fun isReadyToPay(): Boolean
    fun setReadyToPay(z: Boolean)
    fun setInvestDepositInformed(z: Boolean)
    fun setPin(value: EncodedValue)
    fun setRefreshTokenExpirationDate(value: String)
    fun getPinBlockedUntil(): Long
    fun getInvestCurrency(): Currency
    fun setTradingBalance(value: BigDecimal)
    /**
     * In EncryptedSessionStore this wipes every stored value, not only the session tokens.
     */
    fun clear()
    fun setPinBlockedUntil(l: Long)
    fun getPin(): EncodedValue
    fun setFirstName(value: String)
    fun setEmail(value: String)
    fun setDeviceId(s: String)
    fun getImageUrl(): String
    fun isBiometricEnabled(): Boolean
    /**
     * Narrower than clear(): only the access and refresh token pairs are reset.
     */
    fun clearEncryptedTokens()
    fun isInvestDepositInformed(): Boolean
    fun setEncryptedAccessToken(value: EncodedValue)
    fun getDeviceId(): String
    fun setImageUrl(value: String)
    fun setReferringParams(s: String)
    fun getTradingBalance(): BigDecimal
    fun setInvestCurrency(value: Currency)
    fun setBiometricEnabled(z: Boolean)
    fun getRefreshToken(): EncodedValue
    fun setInvestFirstOpen(z: Boolean)
    fun getDbKey(): EncodedValue
    fun getAccessToken(): EncodedValue
    fun isInvestFirstOpen(): Boolean
    fun setDbKey(value: EncodedValue)
    fun setPinWrongAttempts(i: Int)
}
