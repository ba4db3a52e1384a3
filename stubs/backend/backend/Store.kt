// Stand-in for the app's backend, written for this build: the in-memory state (users, money, cards,
// trading accounts, wallets) and the seed data (countries, currencies, instruments) it starts with.
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong

/** One money movement of the payment account (a card or account transaction). */
class Tx(
    val id: String,
    val title: String,
    val amount: BigDecimal,
    val currency: String,
    var balanceAfter: BigDecimal?,
    val date: Date,
    val category: String,
    val subcategory: String?,
    val cardId: Long?,
    val extra: Map<String, Any?> = emptyMap(),
)

/** A card payment waiting for the user's 3-D Secure answer. */
class PendingAuth(val tx: Tx, val cardId: Long, val merchant: String, var answered: Boolean = false)

class Card(
    val id: Long,
    var status: String,
    val type: String,
    val number: String,
    val cvv: String,
    val pin: String,
    val expYear: String,
    val expMonth: String,
    var trackingNumber: String? = null,
    var isDamaged: Boolean = false,
    var isMain: Boolean = false,
)

class Recipient(
    val id: String, val title: String, val country: String, val iban: String, val bic: String,
    val address: String, val sortCode: String, val accountNumber: String,
)

/** A broker terminal: a trading account (type R or D) or a wallet (type W) of one currency. */
class Terminal(
    val terminalId: String,
    val brokerServerId: Int,
    val login: String,
    val currency: String,
    var balance: BigDecimal,
    val type: String,
    var name: String?,
    val leverage: String?,
    val address: String? = null,
    val destinationTag: String? = null,
    var credit: BigDecimal = BigDecimal.ZERO,
)

class Order(
    val orderId: String,
    val platformOrderId: String,
    val terminalId: String,
    val symbol: String,
    val side: String,
    val lots: BigDecimal,
    val openPrice: BigDecimal,
    val openTime: Date,
    val margin: BigDecimal,
    var closePrice: BigDecimal? = null,
    var closeTime: Date? = null,
    var profit: BigDecimal? = null,
    val copiedFrom: String? = null,
)

class CryptoTransfer(
    val tan: Long, val userId: String, val terminalId: String, val currency: String, val amount: BigDecimal,
    val fee: BigDecimal, val toUserId: String?, val address: String?, val note: String?, var smsCode: String? = null,
    var done: Boolean = false, val created: Date = Date(), val destinationTag: String? = null,
)

class CryptoTx(
    val id: String, val terminalId: String, val currency: String, val amount: BigDecimal, val date: Date,
    val status: String, val description: String, val paymentMethod: String, val userId: String,
)

class Autocopy(val leaderId: String, var amount: BigDecimal?, var percents: BigDecimal?, var active: Boolean = true)

class User(
    val id: String,
    var userName: String,
    var email: String,
    var password: String,
    var firstName: String?,
    var lastName: String?,
    var phone: String?,
    var country: String,
) {
    var phoneConfirmed = false
    var status = "pending_additional_info"
    var tradingStatus = "A"
    var disabled = false
    var birthDate: String? = null
    var gender: String? = null
    var title: String? = null
    var nationality: String? = null
    var language: String? = "en"
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var zip: String? = null
    var isFlexible = false
    var planLevel: String? = null
    var planPayment: String? = null
    var planPromo: String? = null
    var premiumPromo: String? = null
    var acceptedRisks: Boolean? = null
    var suitabilityScore: Double? = null
    var lastKycDate: String? = null
    var kycAnswers: MutableMap<String, String> = LinkedHashMap()
    var rejectReason: String? = null
    var contisStatus = 0
    var accountNumber: String? = null
    var sortCode: String? = null
    var iban: String? = null
    var bic: String? = null
    var currency = "EUR"
    var balance: BigDecimal = BigDecimal.ZERO.setScale(2)
    val transactions = ArrayList<Tx>()
    val pending = ArrayList<PendingAuth>()
    val cards = ArrayList<Card>()
    val recipients = ArrayList<Recipient>()
    val terminals = ArrayList<Terminal>()
    val orders = ArrayList<Order>()
    val favourites = LinkedHashSet<String>()
    val popups = LinkedHashMap<String, Boolean>()
    val deviceTokens = LinkedHashSet<String>()
    val trustedDevices = LinkedHashSet<String>()
    val documents = LinkedHashMap<String, Int>()
    val photos = ArrayList<String>()
    val complaints = ArrayList<Map<String, String>>()
    val autocopies = LinkedHashMap<String, Autocopy>()
    /** Autocopy activity: copied, closed and missed trades. */
    val feed = ArrayList<Map<String, Any?>>()
    var mfaSecret: String? = null
    var mfaPendingSecret: String? = null
    var recoveryCodes: MutableList<String> = ArrayList()
    var failedLogins = 0
    var passwordResetCode: String? = null
    var activeTerminal: String? = null

    val isMfaEnabled get() = mfaSecret != null
    fun terminal(id: String?) = terminals.firstOrNull { it.terminalId == id }
    fun tradingAccounts() = terminals.filter { it.type != "W" }
    fun wallets() = terminals.filter { it.type == "W" }
}

class Session(
    val token: String,
    val refreshToken: String,
    val userId: String,
    val deviceUuid: String?,
    var mfaAuthorized: Boolean,
    val trusted: Boolean,
    val expiresAt: Long,
    val refreshExpiresAt: Long,
    val xsrf: String,
)

class Country(
    val id: Int, val code: String, val codeA3: String, val codeNum: String, val name: String, val phoneCode: String,
    val isEu: Boolean, val currency: String, val supported: Boolean = true,
)

class Instrument(
    val symbol: String, val name: String, val type: String, val assetType: String, val quoteCurrency: String,
    val digits: Int, var bid: BigDecimal, var spreadPoints: Int, val lotSize: BigDecimal,
    val popular: Boolean, val description: String, var dayOpen: BigDecimal = bid,
) {
    val point: BigDecimal get() = BigDecimal.ONE.movePointLeft(digits)
    val spread: BigDecimal get() = point.multiply(BigDecimal(spreadPoints))
    val ask: BigDecimal get() = bid.add(spread)
}

/** All state of the stand-in. Every access goes through the server's lock. */
class Store {
    val random = SecureRandom()
    private val ids = AtomicLong(100000)
    fun nextId(): Long = ids.incrementAndGet()

    val users = LinkedHashMap<String, User>()
    val sessions = LinkedHashMap<String, Session>()
    val smsCodes = LinkedHashMap<String, String>()
    val verifiedPhones = LinkedHashSet<String>()
    val cryptoTransfers = LinkedHashMap<Long, CryptoTransfer>()
    val cryptoTxs = ArrayList<CryptoTx>()
    val topUps = LinkedHashMap<String, TopUpPage>()
    val openBanking = LinkedHashMap<String, OpenBankingRequestState>()
    val uploadSlots = LinkedHashMap<String, String>()
    val exchangeRateQuotes = LinkedHashMap<String, Pair<BigDecimal, Long>>()
    var autoApprove = true

    class TopUpPage(
        val id: String, val userId: String, val amount: BigDecimal, val currency: String,
        val terminalId: String?, var state: String = "open",
    )

    class OpenBankingRequestState(
        val bankId: String, val requestId: String, val requestToken: String, val userId: String,
        val amount: BigDecimal, val merchant: String, var state: String = "open",
    )

    // ---- seed data ----------------------------------------------------------------------------

    val countries = listOf(
        Country(1, "GB", "GBR", "826", "United Kingdom", "44", false, "GBP"),
        Country(2, "DE", "DEU", "276", "Germany", "49", true, "EUR"),
        Country(3, "FR", "FRA", "250", "France", "33", true, "EUR"),
        Country(4, "ES", "ESP", "724", "Spain", "34", true, "EUR"),
        Country(5, "PL", "POL", "616", "Poland", "48", true, "EUR"),
        Country(6, "RO", "ROU", "642", "Romania", "40", true, "EUR"),
        Country(8, "CY", "CYP", "196", "Cyprus", "357", true, "EUR"),
        Country(7, "US", "USA", "840", "United States", "1", false, "USD", supported = false),
    )

    /** Value of one unit in EUR. */
    val eurValue = linkedMapOf(
        "EUR" to BigDecimal("1"), "USD" to BigDecimal("0.925"), "GBP" to BigDecimal("1.165"),
        "PLN" to BigDecimal("0.232"), "CHF" to BigDecimal("1.04"), "RON" to BigDecimal("0.201"), "JPY" to BigDecimal("0.0061"),
        "BTC" to BigDecimal("58000"), "ETH" to BigDecimal("2900"), "XRP" to BigDecimal("0.48"),
        "NGC" to BigDecimal("0.05"), "LTC" to BigDecimal("68"), "USDT" to BigDecimal("0.925"),
    )
    val cryptoNames = linkedMapOf("BTC" to "Bitcoin", "ETH" to "Ethereum", "XRP" to "Ripple", "NGC" to "Coin",
        "LTC" to "Litecoin", "USDT" to "Tether")
    val exchangePairs = listOf("BTC" to "EUR", "ETH" to "EUR", "XRP" to "EUR", "NGC" to "EUR", "LTC" to "EUR",
        "BTC" to "USD", "ETH" to "USD", "BTC" to "ETH", "USDT" to "EUR", "BTC" to "GBP", "ETH" to "GBP")
    val exchangeFeeRate = BigDecimal("0.005")

    val instruments = linkedMapOf(
        *listOf(
            Instrument("EURUSD", "Euro vs US Dollar", "currencies", "cfd", "USD", 5, BigDecimal("1.08250"), 12, BigDecimal(100000), true, "Euro against the US dollar"),
            Instrument("GBPUSD", "British Pound vs US Dollar", "currencies", "cfd", "USD", 5, BigDecimal("1.26410"), 15, BigDecimal(100000), false, "Pound against the US dollar"),
            Instrument("USDJPY", "US Dollar vs Japanese Yen", "currencies", "cfd", "JPY", 3, BigDecimal("151.250"), 14, BigDecimal(100000), false, "US dollar against the yen"),
            Instrument("XAUUSD", "Gold", "commodities", "cfd", "USD", 2, BigDecimal("2330.50"), 35, BigDecimal(100), true, "Gold spot"),
            Instrument("BTCUSD", "Bitcoin", "crypto", "cfd", "USD", 2, BigDecimal("62850.00"), 2500, BigDecimal(1), true, "Bitcoin against the US dollar"),
            Instrument("ETHUSD", "Ethereum", "crypto", "cfd", "USD", 2, BigDecimal("3130.00"), 300, BigDecimal(1), false, "Ethereum against the US dollar"),
            Instrument("AAPL", "Apple Inc.", "stocks", "real_stocks", "USD", 2, BigDecimal("171.20"), 4, BigDecimal(1), true, "Apple shares"),
            Instrument("TSLA", "Tesla Inc.", "stocks", "real_stocks", "USD", 2, BigDecimal("176.80"), 6, BigDecimal(1), false, "Tesla shares"),
            Instrument("GER40", "Germany 40", "indices", "cfd", "EUR", 1, BigDecimal("18120.0"), 20, BigDecimal(1), false, "German stock index"),
        ).map { it.symbol to it }.toTypedArray()
    )
    val symbolCategories = linkedMapOf("currencies" to "Currencies", "commodities" to "Commodities",
        "crypto" to "Crypto", "stocks" to "Stocks", "indices" to "Indices")

    // ---- helpers ------------------------------------------------------------------------------

    fun digits(n: Int) = (1..n).map { random.nextInt(10) }.joinToString("")

    fun userByLogin(login: String): User? = users.values.firstOrNull {
        it.email.equals(login, true) || it.userName.equals(login, true)
    }

    fun userByPhone(phone: String): User? {
        val wanted = normalizePhone(phone)
        return users.values.firstOrNull { it.phone != null && normalizePhone(it.phone!!) == wanted }
    }

    fun normalizePhone(phone: String) = phone.filter { it.isDigit() }.trimStart('0')

    fun rate(from: String, to: String): BigDecimal {
        val a = eurValue[from] ?: throw ApiError(400, "Unknown currency $from", "2930")
        val b = eurValue[to] ?: throw ApiError(400, "Unknown currency $to", "2930")
        return a.divide(b, 10, RoundingMode.HALF_UP).stripTrailingZeros()
    }

    fun convert(amount: BigDecimal, from: String, to: String, scale: Int = scaleOf(to)): BigDecimal =
        if (from == to) amount.setScale(scale, RoundingMode.HALF_UP)
        else amount.multiply(rate(from, to)).setScale(scale, RoundingMode.HALF_UP)

    fun scaleOf(currency: String) = if (cryptoNames.containsKey(currency)) 8 else 2

    fun newTx(u: User, title: String, amount: BigDecimal, category: String, subcategory: String?,
              cardId: Long? = null, extra: Map<String, Any?> = emptyMap()): Tx {
        u.balance = u.balance.add(amount).setScale(2, RoundingMode.HALF_UP)
        val tx = Tx("tx" + nextId(), title, amount.setScale(2, RoundingMode.HALF_UP), u.currency, u.balance, Date(),
            category, subcategory, cardId, extra)
        u.transactions.add(0, tx)
        return tx
    }

    /** Gives an approved user the payment account (numbers by country) and a first virtual card. */
    fun activate(u: User) {
        u.status = "active"
        u.contisStatus = 1
        if (u.accountNumber == null) {
            val country = countries.firstOrNull { it.code == u.country }
            u.currency = country?.currency?.takeIf { it == "GBP" || it == "EUR" } ?: "EUR"
            u.accountNumber = digits(8)
            if (u.currency == "GBP") {
                u.sortCode = "04" + digits(4)
            } else {
                u.iban = u.country + digits(2) + "STND" + digits(14)
                u.bic = "STNDXX22"
            }
        }
        if (u.cards.isEmpty()) u.cards.add(newCard("virtual", "normal").also { it.isMain = true })
        if (u.wallets().isEmpty()) {
            for (c in listOf("BTC", "ETH", "XRP", "NGC")) {
                val id = nextId().toString()
                u.terminals.add(Terminal(id, 7, id, c, BigDecimal.ZERO.setScale(8), "W", c,
                    null, address = c.lowercase() + "1" + digits(20), destinationTag = if (c == "XRP") digits(6) else null))
            }
        }
    }

    fun newCard(type: String, status: String): Card {
        val cal = java.util.Calendar.getInstance()
        return Card(nextId(), status, type, "5" + digits(15), digits(3), digits(4),
            (cal.get(java.util.Calendar.YEAR) + 3).toString(), String.format(Locale.US, "%02d", cal.get(java.util.Calendar.MONTH) + 1))
    }

    fun newTradingAccount(u: User, currency: String, name: String?, real: Boolean): Terminal {
        val id = nextId().toString()
        val t = Terminal(id, if (real) 3 else 4, (7000000 + random.nextInt(999999)).toString(), currency,
            BigDecimal.ZERO.setScale(2), if (real) "R" else "D", name, "1:30")
        u.terminals.add(t)
        if (u.activeTerminal == null) u.activeTerminal = t.terminalId
        return t
    }

    companion object {
        private fun fmt(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun iso(d: Date): String = fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(d)
        fun isoNoZone(d: Date): String = fmt("yyyy-MM-dd'T'HH:mm:ss.SSS").format(d)
        fun day(d: Date): String = fmt("yyyy-MM-dd").format(d)
        fun parseDay(s: String?): Date? = try {
            if (s.isNullOrBlank()) null else if (s.length <= 10) fmt("yyyy-MM-dd").parse(s) else fmt("yyyy-MM-dd'T'HH:mm:ss").parse(s)
        } catch (e: Exception) {
            null
        }
    }
}

/** An error answer: HTTP status, message and the app's error code string. */
class ApiError(val status: Int, override val message: String, val errorCode: String? = null,
               val fieldErrors: Map<String, String> = emptyMap()) : RuntimeException(message)
