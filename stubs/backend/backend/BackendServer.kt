// Stand-in for the app's backend, written for this build: the HTTP server on loopback (JDK HttpServer),
// its routing, the JSON envelope the app reads (NetworkResponse), token issue and checks, and the small
// API tests use to seed state and read it back.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.Date
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A multipart part as the server received it. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text get() = String(bytes, StandardCharsets.UTF_8)
}

/** A reply that is not the JSON envelope (pages, redirects, raw storage answers). */
class RawReply(val status: Int, val contentType: String, val body: String, val location: String? = null,
               val bytes: ByteArray? = null)

/** One request as the handlers see it. */
class Call(
    val server: BackendServer,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bodyBytes: ByteArray,
    val params: Map<String, String>,
) {
    var session: Session? = null
    var user: User? = null
    /** A session issued by this call; its tokens go into the reply's info. */
    var issued: Session? = null

    val me: User get() = user ?: throw ApiError(401, "Not authenticated", "401")
    val header = { name: String -> headers[name.lowercase()] }
    val contentType get() = header("content-type") ?: ""

    val json: JsonObject by lazy {
        if (contentType.startsWith("multipart/")) JsonObject()
        else try {
            val text = String(bodyBytes, StandardCharsets.UTF_8)
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            throw ApiError(400, "Body is not a JSON object", "2900")
        }
    }

    val parts: Map<String, Part> by lazy { Multipart.parse(contentType, bodyBytes) }

    fun str(name: String): String? = json.get(name)?.takeIf { it !is JsonNull }?.let {
        if (it.isJsonPrimitive) it.asString else it.toString()
    }

    fun need(name: String): String = str(name)?.takeIf { it.isNotBlank() }
        ?: throw ApiError(400, "Field $name is required", "2900", mapOf(name to "required"))

    fun bool(name: String): Boolean? = json.get(name)?.takeIf { it !is JsonNull }?.let {
        if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean) it.asBoolean else it.asString.toBoolean()
    }

    fun amount(name: String): BigDecimal {
        val v = try {
            BigDecimal(need(name).trim())
        } catch (e: NumberFormatException) {
            throw ApiError(400, "Field $name is not a number", "2900", mapOf(name to "number"))
        }
        if (v.signum() <= 0) throw ApiError(400, "Amount must be positive", "2926", mapOf(name to "positive"))
        return v
    }

    fun q(name: String): String? = query[name]
    fun p(name: String): String = params[name]!!
}

class BackendServer {
    val store = Store()
    val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    var events: LiveEvents? = null
    /** Lifetime of an access token, seconds. */
    var tokenTtlSeconds: Long = 3600
    /** Failed password attempts after which login asks for a reCAPTCHA answer (HTTP 403). */
    var loginAttemptsBeforeCaptcha = 3
    /** Code this build reports as the newest app version (the app forces an update when newer). */
    var appVersion = "2.0.2"

    private var http: HttpServer? = null
    private val secret = ByteArray(32).also { store.random.nextBytes(it) }
    private val routes = ArrayList<Route>()
    private val log = ArrayList<String>()

    private class Route(val method: String, val segments: List<String>, val auth: Boolean, val handler: (Call) -> Any?)

    init {
        authRoutes()
        payRoutes()
        cryptoRoutes()
        tradingRoutes()
        pageRoutes()
    }

    // ---- lifecycle ----------------------------------------------------------------------------

    /** Host name the server binds to and puts into its URLs (a loopback name, from the settings). */
    var host = "localhost"
        private set

    /** Starts on [host]:[port] (0 picks a free port) and returns the port. */
    fun start(port: Int, host: String = "localhost"): Int {
        val address = InetAddress.getByName(host)
        require(address.isLoopbackAddress) { "$host is not a loopback address" }
        this.host = host
        val server = HttpServer.create(InetSocketAddress(address, port), 0)
        server.createContext("/") { ex -> handle(ex) }
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-http").apply { isDaemon = true } }
        server.start()
        http = server
        return server.address.port
    }

    fun stop() {
        http?.stop(0)
        (http?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        http = null
    }

    val port: Int get() = http?.address?.port ?: -1
    /** The base URL the app's Retrofit uses. */
    val baseUrl: String get() = "http://$host:$port/"

    // ---- routing ------------------------------------------------------------------------------

    fun route(method: String, path: String, auth: Boolean = true, handler: (Call) -> Any?) {
        routes.add(Route(method, path.substringBefore('?').trim('/').split('/'), auth, handler))
    }

    fun get(path: String, auth: Boolean = true, handler: (Call) -> Any?) = route("GET", path, auth, handler)
    fun post(path: String, auth: Boolean = true, handler: (Call) -> Any?) = route("POST", path, auth, handler)
    fun delete(path: String, auth: Boolean = true, handler: (Call) -> Any?) = route("DELETE", path, auth, handler)
    fun put(path: String, auth: Boolean = true, handler: (Call) -> Any?) = route("PUT", path, auth, handler)

    private fun match(r: Route, method: String, segs: List<String>): Map<String, String>? {
        if (r.method != method || r.segments.size != segs.size) return null
        val params = LinkedHashMap<String, String>()
        for (i in segs.indices) {
            val s = r.segments[i]
            if (s.startsWith("{") && s.endsWith("}")) params[s.substring(1, s.length - 1)] = segs[i]
            else if (s != segs[i]) return null
        }
        return params
    }

    private fun handle(ex: HttpExchange) {
        val reqId = "req-" + store.nextId()
        try {
            val rawPath = ex.requestURI.rawPath
            val segs = rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val query = LinkedHashMap<String, String>()
            ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
                query[k] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val body = ex.requestBody.readBytes()
            val method = ex.requestMethod.uppercase()
            var found: Route? = null
            var params: Map<String, String> = emptyMap()
            // A literal segment wins over a {param} one (user/get_popup_confirmation_data vs user/{user_id}).
            for (r in routes) {
                val m = match(r, method, segs) ?: continue
                if (found == null || m.size < params.size) { found = r; params = m }
            }
            synchronized(log) { log.add("$method $rawPath") }
            if (found == null) {
                val pathKnown = routes.any { r -> match(r, r.method, segs) != null }
                throw ApiError(if (pathKnown) 405 else 404, if (pathKnown) "Method not allowed" else "No such endpoint", null)
            }
            val call = Call(this, method, rawPath, query, headers, body, params)
            val result = synchronized(store) {
                if (found.auth) authenticate(call)
                found.handler(call)
            }
            if (result is RawReply) {
                sendRaw(ex, result)
            } else {
                // A suspended payment account (contis status 13) is told on every answer by error code 2915.
                val code = if (call.user?.contisStatus == 13) "2915" else null
                send(ex, 200, envelope(true, 200, "OK", code, result, call.issued, reqId, emptyMap()))
            }
        } catch (e: ApiError) {
            send(ex, e.status, envelope(false, e.status, e.message, e.errorCode ?: e.status.toString(), null, null, reqId, e.fieldErrors))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, envelope(false, 500, e.toString(), "500", null, null, reqId, emptyMap()))
        } finally {
            ex.close()
        }
    }

    private fun envelope(ok: Boolean, code: Int, message: String, errorCode: String?, data: Any?, issued: Session?,
                         reqId: String, fieldErrors: Map<String, String>): String {
        val info = linkedMapOf<String, Any?>("code" to code, "message" to message, "errorCode" to errorCode)
        if (issued != null) {
            info["xsrf"] = issued.xsrf
            info["token"] = issued.token
            info["refreshToken"] = issued.refreshToken
            info["token_expiration"] = Store.isoNoZone(Date(issued.refreshExpiresAt))
        }
        val errors = JsonObject()
        fieldErrors.forEach { (k, v) -> errors.add(k, gson.toJsonTree(listOf(v))) }
        val root = linkedMapOf("success" to ok, "info" to info, "errors" to errors,
            "data" to (if (data == Unit) null else data), "req_id" to reqId)
        return gson.toJson(root)
    }

    private fun send(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(StandardCharsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun sendRaw(ex: HttpExchange, r: RawReply) {
        val bytes = r.bytes ?: r.body.toByteArray(StandardCharsets.UTF_8)
        ex.responseHeaders.set("Content-Type", r.contentType)
        r.location?.let { ex.responseHeaders.set("Location", it) }
        ex.sendResponseHeaders(r.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    // ---- tokens -------------------------------------------------------------------------------

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun jwt(claims: Map<String, Any?>): String {
        val head = b64(gson.toJson(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray())
        val body = b64(gson.toJson(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return "$head.$body." + b64(mac.doFinal("$head.$body".toByteArray()))
    }

    /** Issues a new access/refresh token pair; the call's reply carries it in info. */
    fun issueSession(call: Call?, u: User, deviceUuid: String?, mfaAuthorized: Boolean): Session {
        val now = System.currentTimeMillis()
        val exp = now + tokenTtlSeconds * 1000
        val trusted = deviceUuid != null && deviceUuid in u.trustedDevices
        val token = jwt(linkedMapOf("sub" to u.id, "user_id" to u.id, "user_name" to u.userName,
            "iat" to now / 1000, "exp" to exp / 1000, "jti" to store.nextId().toString(),
            "mfa_enabled" to u.isMfaEnabled, "mfa_authorized" to mfaAuthorized, "is_trusted_device" to trusted))
        val s = Session(token, b64(ByteArray(32).also { store.random.nextBytes(it) }), u.id, deviceUuid,
            mfaAuthorized, trusted, exp, now + 30L * 24 * 3600 * 1000, b64(ByteArray(16).also { store.random.nextBytes(it) }))
        store.sessions[token] = s
        call?.issued = s
        return s
    }

    private fun authenticate(call: Call) {
        authenticateCall(call)
        if (call.me.disabled) throw ApiError(410, "Account disabled", "410")
    }

    /** Ends every session of the user (logout, password change). */
    fun dropSessions(u: User, except: Session? = null) {
        store.sessions.values.removeIf { it.userId == u.id && it !== except }
    }

    // ---- test API -----------------------------------------------------------------------------

    private fun <T> locked(block: Store.() -> T): T = synchronized(store) { store.block() }

    fun user(emailOrUserName: String): User = locked { userByLogin(emailOrUserName) }
        ?: throw IllegalArgumentException("No user $emailOrUserName")

    /** Registers a user directly. status "active" also opens the payment account and a card. */
    fun seedUser(email: String, password: String, phone: String? = null, country: String = "GB",
                 status: String = "active", firstName: String = "Test", lastName: String = "User",
                 trustedDevice: String? = null): User = locked {
        require(userByLogin(email) == null) { "$email is taken" }
        val number = phone ?: generateSequence { "+44770090" + digits(4) }.first { userByPhone(it) == null }
        val u = User(nextId().toString(), email.substringBefore('@').filter { it.isLetterOrDigit() } + users.size,
            email, password, firstName, lastName, number, country)
        u.phoneConfirmed = true
        u.birthDate = "1990-01-01"
        u.address1 = "1 Test Street"; u.city = "London"; u.zip = "SW1A 1AA"
        u.documents["poi"] = 1; u.documents["selfie"] = 1; u.documents["address"] = 1
        u.planLevel = "basic"; u.planPayment = "monthly"
        trustedDevice?.let { u.trustedDevices.add(it) }
        users[u.id] = u
        if (status == "active") activate(u) else u.status = status
        u
    }

    /** Credits the payment account as an incoming bank transfer would. */
    fun giveBalance(email: String, amount: BigDecimal): BigDecimal = locked {
        val u = this@BackendServer.user(email)
        newTx(u, "Bank transfer in", amount, "bank_transfer", u.currency.lowercase(),
            extra = mapOf("sender_name" to "Test Sender", "bank_reference" to "seed"))
        u.balance
    }

    /** Opens a trading account (real unless [real] is false) holding [balance] in [currency]. */
    fun seedTradingAccount(email: String, balance: BigDecimal, currency: String = "EUR", real: Boolean = true,
                           name: String = "Main"): Terminal = locked {
        val u = this@BackendServer.user(email)
        newTradingAccount(u, currency, name, real).also { it.balance = balance.setScale(2); events?.accountChanged(u, it) }
    }

    fun setStatus(email: String, status: String) = locked {
        val u = this@BackendServer.user(email)
        if (status == "active") activate(u) else u.status = status
    }

    fun setDisabled(email: String, disabled: Boolean) = locked { this@BackendServer.user(email).disabled = disabled }
    fun setAutoApprove(value: Boolean) = locked { autoApprove = value }

    fun balance(email: String): BigDecimal = locked { this@BackendServer.user(email).balance }
    fun transactions(email: String): List<Tx> = locked { ArrayList(this@BackendServer.user(email).transactions) }
    fun cards(email: String): List<Card> = locked { ArrayList(this@BackendServer.user(email).cards) }
    fun tradingAccounts(email: String): List<Terminal> = locked { this@BackendServer.user(email).tradingAccounts() }
    fun wallets(email: String): List<Terminal> = locked { this@BackendServer.user(email).wallets() }
    fun openOrders(email: String): List<Order> = locked { this@BackendServer.user(email).orders.filter { it.closeTime == null } }

    /** The last code sent by SMS to [phone] (any format; digits are compared), or null. */
    fun lastSmsCode(phone: String): String? = locked { smsCodes[normalizePhone(phone)] }

    /** The password-reset code e-mailed to the user, or null. */
    fun lastPasswordResetCode(email: String): String? = locked { this@BackendServer.user(email).passwordResetCode }

    /** The SMS code of a crypto transfer waiting for confirmation (by its TAN). */
    fun withdrawalSmsCode(tan: Long): String? = locked { cryptoTransfers[tan]?.smsCode }

    /** The authenticator code valid now for the user's MFA secret (or the secret being set up). */
    fun currentMfaCode(email: String): String = locked {
        val u = this@BackendServer.user(email)
        Totp.code(u.mfaSecret ?: u.mfaPendingSecret ?: throw IllegalStateException("MFA not set up"), System.currentTimeMillis())
    }

    fun isDeviceTrusted(email: String, deviceUuid: String): Boolean = locked { deviceUuid in this@BackendServer.user(email).trustedDevices }
    fun deviceTokens(email: String): Set<String> = locked { LinkedHashSet(this@BackendServer.user(email).deviceTokens) }

    /** Makes every access token of the user expire now (the refresh token still works). */
    fun expireAccessTokens(email: String) = locked {
        val u = this@BackendServer.user(email)
        val old = sessions.values.filter { it.userId == u.id }
        old.forEach { sessions[it.token] = Session(it.token, it.refreshToken, it.userId, it.deviceUuid, it.mfaAuthorized, it.trusted, 0, it.refreshExpiresAt, it.xsrf) }
    }

    /** A card payment at [merchant] that the user must approve (3-D Secure); returns the tx id. */
    fun startCardPayment(email: String, amount: BigDecimal, merchant: String, cardId: Long? = null): String = locked {
        val u = this@BackendServer.user(email)
        val card = (if (cardId != null) u.cards.firstOrNull { it.id == cardId } else u.cards.firstOrNull { it.status == "normal" })
            ?: throw IllegalStateException("No usable card")
        val tx = Tx("tx" + nextId(), merchant, amount.negate().setScale(2), u.currency, null, Date(), "shopping", null, card.id,
            mapOf("recipient_name" to merchant))
        u.pending.add(PendingAuth(tx, card.id, merchant))
        this@BackendServer.events?.userEvent(u, linkedMapOf("event" to "naga_pay_3ds_confirmation_request",
            "card_id" to card.id, "tx_amount" to amount.setScale(2), "tx_currency" to u.currency, "tx_id" to tx.id,
            "merchant" to merchant))
        tx.id
    }

    /** An open-banking payment request as a bank's QR code or link would carry it. */
    fun createOpenBankingRequest(email: String, amount: BigDecimal, merchant: String): Store.OpenBankingRequestState = locked {
        val u = this@BackendServer.user(email)
        val r = Store.OpenBankingRequestState("bank" + (1 + random.nextInt(5)), "obr" + nextId(), digits(12), u.id, amount.setScale(2), merchant)
        openBanking[r.requestId] = r
        r
    }

    /** Logs the user in as the app would and returns the access token (for MQTT clients in tests). */
    fun issueToken(email: String, deviceUuid: String? = null): String = locked {
        issueSession(null, this@BackendServer.user(email), deviceUuid, mfaAuthorized = true).token
    }

    /** Paths requested so far ("METHOD /raw/path"), oldest first. */
    fun requestLog(): List<String> = synchronized(log) { ArrayList(log) }
}

/** Time-based one-time codes (RFC 6238: HMAC-SHA1, 30 s, 6 digits) over a base32 secret. */
object Totp {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun newSecret(random: java.util.Random): String = (1..32).map { ALPHABET[random.nextInt(32)] }.joinToString("")

    private fun decode(secret: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        for (c in secret.uppercase().filter { it != '=' && it != ' ' }) {
            buffer = (buffer shl 5) or ALPHABET.indexOf(c)
            bits += 5
            if (bits >= 8) {
                out.write((buffer shr (bits - 8)) and 0xff); bits -= 8
            }
        }
        return out.toByteArray()
    }

    fun code(secret: String, timeMillis: Long): String {
        val counter = timeMillis / 30000
        val msg = java.nio.ByteBuffer.allocate(8).putLong(counter).array()
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(decode(secret), "HmacSHA1")) }
        val h = mac.doFinal(msg)
        val o = h[h.size - 1].toInt() and 0xf
        val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return String.format("%06d", bin % 1000000)
    }

    /** Accepts the code of this 30 s step or the one before/after (clock drift). */
    fun check(secret: String, code: String): Boolean {
        val now = System.currentTimeMillis()
        return (-1..1).any { code(secret, now + it * 30000L) == code.trim() }
    }
}

/** Just enough multipart/form-data parsing for the upload endpoints. */
object Multipart {
    fun parse(contentType: String, body: ByteArray): Map<String, Part> {
        val boundary = contentType.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
            ?.substringAfter("boundary=")?.trim('"') ?: return emptyMap()
        val text = String(body, StandardCharsets.ISO_8859_1)
        val result = LinkedHashMap<String, Part>()
        for (chunk in text.split("--$boundary")) {
            if (chunk.isBlank() || chunk.startsWith("--")) continue
            val headEnd = chunk.indexOf("\r\n\r\n")
            if (headEnd < 0) continue
            val head = chunk.substring(0, headEnd)
            val content = chunk.substring(headEnd + 4).removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.lowercase().startsWith("content-disposition") } ?: continue
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = head.lines().firstOrNull { it.lowercase().startsWith("content-type") }?.substringAfter(':')?.trim()
            result[name] = Part(name, fileName, type, content.toByteArray(StandardCharsets.ISO_8859_1))
        }
        return result
    }
}

/** Gson tree of any value (used where a handler needs JsonElement). */
fun BackendServer.tree(value: Any?): JsonElement = gson.toJsonTree(value)
