package app.security

import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.EncodedValue
import java.math.BigDecimal

/*
 * The store's entries under the names its callers use: property forms of the get/set pairs of
 * SecureSessionStore, and the callers' names for entries it keeps under another name.
 */

var SecureSessionStore.dbKey: EncodedValue
    get() = getDbKey()
    set(value) = setDbKey(value)

var SecureSessionStore.pin: EncodedValue
    get() = getPin()
    set(value) = setPin(value)

var SecureSessionStore.pinBlockedUntil: Long
    get() = getPinBlockedUntil()
    set(value) = setPinBlockedUntil(value)

var SecureSessionStore.pinWrongAttempts: Int
    get() = getPinWrongAttempts()
    set(value) = setPinWrongAttempts(value)

var SecureSessionStore.refreshTokenExpirationDate: String
    get() = getRefreshTokenExpirationDate()
    set(value) = setRefreshTokenExpirationDate(value)

var SecureSessionStore.encryptedAccessToken: EncodedValue
    get() = getAccessToken()
    set(value) = setEncryptedAccessToken(value)

var SecureSessionStore.encryptedRefreshToken: EncodedValue
    get() = getRefreshToken()
    set(value) = setEncryptedRefreshToken(value)

var SecureSessionStore.investTerminalId: String
    get() = getInvestTerminalId()
    set(value) = setInvestTerminalId(value)

var SecureSessionStore.investCurrency: Currency
    get() = getInvestCurrency()
    set(value) = setInvestCurrency(value)

/** The currency amounts of the invest tab are shown in. */
val SecureSessionStore.currency: Currency
    get() = getInvestCurrency()

var SecureSessionStore.tradingBalance: BigDecimal
    get() = getTradingBalance()
    set(value) = setTradingBalance(value)

var SecureSessionStore.isInvestDepositInformed: Boolean
    get() = isInvestDepositInformed()
    set(value) = setInvestDepositInformed(value)

/** Whether the invest tab still owes its first-open explanation (the invest-first-open flag). */
var SecureSessionStore.isExplanationPending: Boolean
    get() = isInvestFirstOpen()
    set(value) = setInvestFirstOpen(value)

var SecureSessionStore.firstName: String
    get() = getFirstName()
    set(value) = setFirstName(value)

/** The e-mail (or user name) the user last signed in with. */
fun SecureSessionStore.getEmailOrUserName(): String = getEmail()

fun SecureSessionStore.getUserFirstName(): String = getFirstName()

fun SecureSessionStore.getUserImageUrl(): String = getImageUrl()

/** The stored (encrypted) access token; empty when none is stored. */
fun SecureSessionStore.getToken(): EncodedValue = getAccessToken()

fun SecureSessionStore.hasPin(): Boolean = !getPin().isEmpty()

/** The first-time popup is the ready-to-pay notice: showing it sets that flag. */
fun SecureSessionStore.setFirstTimePopupShown(shown: Boolean) = setReadyToPay(shown)

/** The id the backend knows this installation by (sent as the device-uuid header). */
fun SecureSessionStore.getDeviceUuid(): String = getDeviceId()

fun SecureSessionStore.setDeviceUuid(value: String) = setDeviceId(value)

var SecureSessionStore.referringParams: String
    get() = getReferringParams()
    set(value) = setReferringParams(value)

var SecureSessionStore.email: String
    get() = getEmail()
    set(value) = setEmail(value)

var SecureSessionStore.imageUrl: String
    get() = getImageUrl()
    set(value) = setImageUrl(value)
