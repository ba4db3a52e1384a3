// Stand-in for the app's backend, written for this build: sign-up, login, sessions, SMS and MFA codes,
// password, profile, KYC, popups, device tokens and uploads.
package backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Base64
import java.util.Date
import javax.imageio.ImageIO

private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/** Same rule as the app's sign-up chat: 8-15 characters with an upper-case letter and a digit. */
private fun checkPassword(p: String) {
    if (p.length !in 8..15 || p.none { it.isUpperCase() } || p.none { it.isDigit() })
        throw ApiError(400, "Password must be 8-15 characters with an upper-case letter and a digit", "2900",
            mapOf("password" to "weak"))
}

fun BackendServer.countryJson(c: Country) = linkedMapOf(
    "country_id" to c.id, "code" to c.code, "code_a3" to c.codeA3, "code_num" to c.codeNum, "name" to c.name,
    "is_blocked_demo" to false, "is_blocked_real" to !c.supported, "is_blocked_ico_registration" to !c.supported,
    "is_blocked_ico_verification" to !c.supported, "is_eu" to c.isEu, "phone_code" to "+" + c.phoneCode,
    "is_visible" to c.supported, "tier_num" to (if (c.supported) 1L else 0L))

fun BackendServer.userJson(u: User): Map<String, Any?> {
    val country = store.countries.firstOrNull { it.code == u.country }
    return linkedMapOf(
        "user_id" to u.id, "user_name" to u.userName, "first_name" to u.firstName, "last_name" to u.lastName,
        "phone_number" to u.phone, "phone_number_confirmed" to u.phoneConfirmed, "is_eu" to (country?.isEu ?: false),
        "birth_date" to u.birthDate?.let { if (it.length == 10) it + "T00:00:00.000" else it }, "nagapay_status" to u.status, "user_bo_status" to u.tradingStatus,
        "intercom_hash" to null, "is_flexible" to u.isFlexible, "reject_reason" to u.rejectReason,
        "premium_promo" to u.premiumPromo, "suitability_score" to u.suitabilityScore,
        "reassessment_required" to ((u.suitabilityScore ?: 100.0) < 25.0),
        "last_kyc_date" to u.lastKycDate, "accepted_risks" to u.acceptedRisks, "email" to u.email,
        "language" to u.language, "gender" to u.gender, "nationality" to u.nationality, "fullNationality" to null,
        "title" to u.title, "platform" to "sample-wallet-android",
        "address" to linkedMapOf("country" to u.country, "fullCountry" to country?.let { countryJson(it) }, "city" to u.city,
            "zip" to u.zip, "address1" to u.address1, "address2" to u.address2),
        "documents_required" to linkedMapOf("poi" to !u.documents.containsKey("poi"),
            "address" to !u.documents.containsKey("address"), "selfie" to !u.documents.containsKey("selfie")),
        "user_plan" to linkedMapOf("level" to u.planLevel, "payment" to u.planPayment),
        "contis_data" to linkedMapOf("status" to u.contisStatus, "account_number" to u.accountNumber,
            "sort_code" to u.sortCode, "iban" to u.iban, "bic" to u.bic, "currency" to u.currency),
    )
}

/** Moves a new user on once details, documents and plan are in; approves at once while autoApprove is on. */
fun BackendServer.reviewProgress(u: User) {
    if (u.status != "null" && u.status != "pending_additional_info" && u.status != "pending_approval") return
    val complete = u.birthDate != null && u.address1 != null && u.planLevel != null &&
        u.documents.keys.containsAll(listOf("poi", "selfie"))
    if (!complete) return
    if (store.autoApprove) store.activate(u) else u.status = "pending_approval"
}

private fun qrPng(text: String): String {
    val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
    val img = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until m.width) for (y in 0 until m.height) img.setRGB(x, y, if (m.get(x, y)) 0 else 0xffffff)
    val out = ByteArrayOutputStream()
    ImageIO.write(img, "png", out)
    return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray())
}

private fun BackendServer.checkMfa(u: User, code: String): Boolean {
    val secret = u.mfaSecret ?: return false
    if (Totp.check(secret, code)) return true
    return u.recoveryCodes.remove(code.trim())
}

/** Phone-verification codes have 4 digits: the app's SMS code views (chat, verify screen) and SMS readers take 4. */
private fun BackendServer.sendSms(phone: String, length: Int = 6): String {
    val code = store.digits(length)
    store.smsCodes[store.normalizePhone(phone)] = code
    return code
}

fun BackendServer.authRoutes() {
    post("naga/pay/login", auth = false) { c ->
        val login = c.need("login")
        val u = store.userByLogin(login) ?: throw ApiError(450, "Username and password do not match", "450")
        // The reCAPTCHA demand is a bare 403 (no envelope): the login screen starts reCAPTCHA only for a 403 it cannot read.
        if (u.failedLogins >= loginAttemptsBeforeCaptcha && c.str("g-recaptcha-response").isNullOrBlank())
            return@post RawReply(403, "text/plain", "reCAPTCHA answer required")
        if (u.password != c.str("password")) {
            u.failedLogins++
            throw ApiError(450, "Username and password do not match", "450")
        }
        if (u.disabled) throw ApiError(410, "Account disabled", "410")
        if (u.status == "account_creation_failed") throw ApiError(400, "Login failed", "2910")
        u.failedLogins = 0
        val device = c.header("device-uuid")?.takeIf { it.isNotBlank() }
        if (device != null && u.trustedDevices.isEmpty()) u.trustedDevices.add(device)
        issueSession(c, u, device, mfaAuthorized = !u.isMfaEnabled)
        userJson(u)
    }

    post("naga/pay/register", auth = false) { c ->
        val email = c.need("email").trim()
        if (!EMAIL.matches(email)) throw ApiError(400, "Invalid e-mail", "2900", mapOf("email" to "invalid"))
        if (store.userByLogin(email) != null) throw ApiError(400, "E-mail already registered", "2900", mapOf("email" to "taken"))
        val password = c.need("password")
        checkPassword(password)
        val country = c.need("country").uppercase()
        if (store.countries.none { it.code == country && it.supported }) throw ApiError(400, "Country not supported", "2900")
        val phone = "+" + c.need("phone_code").filter { it.isDigit() } + c.need("tel").filter { it.isDigit() }.trimStart('0')
        if (store.userByPhone(phone) != null) throw ApiError(400, "Phone number already registered", "2900", mapOf("tel" to "taken"))
        var name = email.substringBefore('@').filter { it.isLetterOrDigit() }.ifEmpty { "user" }
        if (store.userByLogin(name) != null) name += store.users.size
        val u = User(store.nextId().toString(), name, email, password, c.str("first_name"), c.str("last_name"), phone, country)
        u.phoneConfirmed = store.normalizePhone(phone) in store.verifiedPhones
        u.status = "null" // no status until the sign-up chat's details are in: the app's login resumes the chat for it
        c.header("device-uuid")?.takeIf { it.isNotBlank() }?.let { u.trustedDevices.add(it) }
        store.users[u.id] = u
        issueSession(c, u, c.header("device-uuid"), mfaAuthorized = true)
        userJson(u)
    }

    post("user/registration/user_exists", auth = false) { c ->
        val userName = c.str("user_name")
        val email = c.str("email")
        val phone = c.str("phone_number")
        linkedMapOf(
            "is_used_user_name" to (userName != null && store.users.values.any { it.userName.equals(userName, true) }),
            "is_used_email" to (email != null && store.users.values.any { it.email.equals(email, true) }),
            "is_used_phone_number" to (phone != null && store.userByPhone(phone) != null))
    }

    post("user/logout") { c ->
        store.sessions.remove(c.session!!.token)
        Unit
    }

    get("application/version", auth = false) { _ -> mapOf("version" to appVersion) }

    get("country/all", auth = false) { _ -> store.countries.map { countryJson(it) } }

    get("user/{user_id}") { c ->
        val u = store.users[c.p("user_id")] ?: throw ApiError(404, "No such user", "404")
        mapOf("username" to u.userName)
    }

    get("naga/pay/current_user") { c -> userJson(c.me) }

    post("user/profile/update") { c ->
        val u = c.me
        for ((k, v) in c.json.entrySet()) {
            val s = if (v.isJsonNull) null else v.asString
            when (k) {
                "app_language", "language" -> u.language = s
                "first_name" -> u.firstName = s
                "last_name" -> u.lastName = s
                "user_name" -> {
                    if (s.isNullOrBlank() || store.users.values.any { it !== u && it.userName.equals(s, true) })
                        throw ApiError(400, "User name taken", "2900", mapOf("user_name" to "taken"))
                    u.userName = s
                }
                "address1" -> u.address1 = s
                "address2" -> u.address2 = s
                "city" -> u.city = s
                "zip" -> u.zip = s
                "title" -> u.title = s
                "gender" -> u.gender = s
            }
        }
        Unit
    }

    post("user/profile/add/photo") { c ->
        c.me.photos.add(c.need("name"))
        ArrayList<Any>()
    }

    post("user/set_flexible") { c ->
        c.me.isFlexible = c.bool("is_flexible") ?: throw ApiError(400, "is_flexible required", "2900")
        Unit
    }

    get("user/upload/url") { c ->
        val name = c.q("name") ?: throw ApiError(400, "name required", "2900")
        val key = c.me.id + "-" + store.nextId() + "-" + URLEncoder.encode(name, "UTF-8")
        store.uploadSlots[key] = c.me.id
        mapOf("upload_url" to baseUrl + "storage/" + key)
    }

    put("storage/{key}", auth = false) { c ->
        val owner = store.uploadSlots[c.p("key")] ?: return@put RawReply(403, "text/plain", "unknown upload slot")
        store.users[owner]?.photos?.add(c.p("key"))
        RawReply(200, "text/plain", "")
    }

    post("naga/pay/notifications/device_token") { c ->
        c.me.deviceTokens.add(c.need("device_token"))
        Unit
    }

    delete("naga/pay/notifications/device_token/{device_token}") { c ->
        if (!c.me.deviceTokens.remove(c.p("device_token"))) throw ApiError(404, "Unknown device token", "404")
        Unit
    }

    // sms/send serves two request shapes: phone verification (no auth) and the withdrawal OTP.
    post("sms/send", auth = false) { c ->
        val tan = c.str("transaction_id")
        if (tan != null) {
            authenticateCall(c)
            val t = store.cryptoTransfers[tan.toLongOrNull()]
            if (t == null || t.userId != c.me.id || t.done) throw ApiError(404, "Unknown transaction", "404")
            t.smsCode = sendSms(c.me.phone ?: throw ApiError(400, "No phone number", "2900"))
            return@post Unit
        }
        val phone = c.need("phone_number")
        val key = store.normalizePhone(phone)
        if (key.length < 6) throw ApiError(400, "Invalid phone number", "2900", mapOf("phone_number" to "invalid"))
        if (store.smsCodes.containsKey(key) && c.str("g-recaptcha-response").isNullOrBlank())
            throw ApiError(403, "reCAPTCHA answer required to resend", "403")
        sendSms(phone, 4)
        Unit
    }

    post("sms/verify", auth = false) { c ->
        val key = store.normalizePhone(c.need("phone_number"))
        val ok = store.smsCodes[key] != null && store.smsCodes[key] == c.str("verification_code")?.trim()
        if (ok) {
            store.smsCodes.remove(key)
            store.verifiedPhones.add(key)
            store.userByPhone(key)?.phoneConfirmed = true
        }
        mapOf("isSuccess" to ok)
    }

    post("mfa/login") { c ->
        val u = c.me
        if (!u.isMfaEnabled) throw ApiError(400, "MFA is not enabled", "2900")
        if (!checkMfa(u, c.need("code"))) throw ApiError(400, "Invalid code", "2900", mapOf("code" to "invalid"))
        store.sessions.remove(c.session!!.token)
        issueSession(c, u, c.session!!.deviceUuid, mfaAuthorized = true)
        Unit
    }

    post("user/password/send_verification_code", auth = false) { c ->
        val u = store.userByLogin(c.need("login"))
        u?.passwordResetCode = store.digits(6)
        mapOf("user_id" to u?.id)
    }

    post("user/password/change") { c ->
        val u = c.me
        if (u.password != c.need("current_password")) throw ApiError(450, "Current password does not match", "450")
        val np = c.need("new_password")
        checkPassword(np)
        u.password = np
        dropSessions(u, except = c.session)
        Unit
    }

    post("user/refresh_session", auth = false) { c ->
        val rt = c.need("refresh_token")
        val s = store.sessions.values.firstOrNull { it.refreshToken == rt } ?: throw ApiError(401, "Invalid refresh token", "401")
        if (s.refreshExpiresAt < System.currentTimeMillis()) throw ApiError(401, "Refresh token expired", "401")
        val u = store.users[s.userId] ?: throw ApiError(401, "Unknown user", "401")
        if (u.disabled) throw ApiError(410, "Account disabled", "410")
        store.sessions.remove(s.token)
        issueSession(c, u, c.header("device-uuid")?.takeIf { it.isNotBlank() } ?: s.deviceUuid, s.mfaAuthorized)
        Unit
    }

    post("naga/pay/authorize_device") { c ->
        val u = c.me
        val key = store.normalizePhone(u.phone ?: "")
        if (store.smsCodes[key] == null || store.smsCodes[key] != c.need("sms_code").trim())
            throw ApiError(400, "Invalid SMS code", "2900", mapOf("sms_code" to "invalid"))
        store.smsCodes.remove(key)
        u.phoneConfirmed = true
        val device = c.session!!.deviceUuid ?: throw ApiError(400, "Session has no device", "2900")
        u.trustedDevices.add(device)
        store.sessions.remove(c.session!!.token)
        issueSession(c, u, device, c.session!!.mfaAuthorized)
        Unit
    }

    post("user/save_popup_confirmation") { c ->
        c.me.popups[c.need("code")] = c.bool("value") ?: throw ApiError(400, "value required", "2900")
        Unit
    }

    get("user/get_popup_confirmation_data") { c ->
        val code = c.q("code") ?: throw ApiError(400, "code required", "2900")
        c.me.popups[code]?.let { listOf(linkedMapOf<String, Any?>("confirmation_code" to code, "value" to it)) } ?: emptyList<Any>()
    }

    post("naga/pay/register_plan") { c ->
        val u = c.me
        val level = c.need("level")
        if (level !in listOf("basic", "premium")) throw ApiError(400, "Unknown plan", "2900")
        u.planLevel = level
        u.planPayment = c.str("payment") ?: "monthly"
        u.planPromo = c.str("promo")
        reviewProgress(u)
        Unit
    }

    post("naga/pay/update_user") { c ->
        val u = c.me
        u.birthDate = c.need("birth_date")
        u.title = c.str("title"); u.gender = c.str("gender"); u.nationality = c.str("nationality")
        val a = c.json.getAsJsonObject("address") ?: throw ApiError(400, "address required", "2900")
        u.address1 = a.get("address1")?.asString; u.city = a.get("city")?.asString
        u.zip = a.get("zip")?.asString; u.address2 = a.get("address2")?.takeIf { !it.isJsonNull }?.asString
        a.get("country")?.asString?.let { u.country = it.uppercase() }
        reviewProgress(u)
        Unit
    }

    post("naga/pay/upload_documents") { c ->
        val u = c.me
        val files = c.parts.values.filter { it.fileName != null && it.bytes.isNotEmpty() }
        if (files.isEmpty()) throw ApiError(400, "No document in the upload", "2900")
        for (f in files) {
            val kind = when {
                f.name.contains("selfie", true) || f.name.contains("holding", true) -> "selfie"
                f.name.contains("electric", true) || f.name.contains("water", true) || f.name.contains("phone", true) ||
                    f.name.contains("address", true) || f.name.equals("por", true) -> "address"
                else -> "poi"
            }
            u.documents[kind] = (u.documents[kind] ?: 0) + 1
        }
        reviewProgress(u)
        mapOf("naga_upload_save_error" to false)
    }

    post("naga/pay/complaint") { c ->
        val fields = c.parts.values.filter { it.fileName == null }.associate { it.name to it.text }
        if (fields.isEmpty() && c.parts.isEmpty()) throw ApiError(400, "Empty complaint", "2900")
        c.me.complaints.add(fields + ("attachments" to c.parts.values.count { it.fileName != null }.toString()))
        Unit
    }

    // ---- KYC ------------------------------------------------------------------------------------

    get("kyc/form/{broker_id}") { c ->
        val country = store.countries.firstOrNull { it.code == c.q("country_code")?.uppercase() }
        fun option(t: String, v: String) = linkedMapOf("text" to t, "value" to v, "translation_key" to "kyc_$v")
        fun rule() = linkedMapOf("operandA" to null, "operandB" to null, "operation" to null, "operandBType" to null)
        fun field(id: String, label: String, order: Int, vararg opts: Pair<String, String>) = linkedMapOf(
            "id" to id, "type" to "radio", "label" to label, "order" to order.toString(),
            "rules" to linkedMapOf("hidden" to rule(), "required" to rule()), "active" to true, "hidden" to "false",
            "required" to "true", "translation_key" to "kyc_$id",
            "field_options" to opts.map { option(it.first, it.second) }, "isMultiselect" to false,
            "value" to c.me.kycAnswers[id])
        fun screen(id: String, name: String, vararg fields: Map<String, Any?>) = linkedMapOf("name" to name, "active" to true,
            "fields" to fields.toList(), "icon_url" to "", "description" to name, "screen_type" to "questions",
            "adjust_token" to "", "name_translation_key" to "kyc_$id", "description_translation_key" to "kyc_${id}_d")
        linkedMapOf(
            "questionnaire_configs_data_id" to 1L, "questionnaire_id" to (if (c.q("type") == "reassessment") 2L else 1L),
            "kyc_form" to linkedMapOf("is_eu" to (country?.isEu ?: false),
                "broker" to linkedMapOf("company" to "Broker", "broker_id" to (c.p("broker_id").toLongOrNull() ?: 0L)),
                "screens" to listOf(
                    screen("experience", "Your trading experience",
                        field("trading_experience", "How often have you traded?", 1, "Never" to "0", "Sometimes" to "1", "Often" to "2"),
                        field("knowledge", "Do you know what leverage does?", 2, "No" to "0", "Yes" to "2")),
                    screen("finance", "Your finances",
                        field("income", "Yearly income", 1, "Below 20k" to "0", "20k-100k" to "1", "Above 100k" to "2"),
                        field("savings", "Savings you could lose", 2, "None" to "0", "Some" to "1", "Most" to "2"))),
                "platform" to "sample-wallet-android", "template_name" to "default"),
            "is_enabled" to true, "platform" to "sample-wallet-android", "is_eu" to (country?.isEu ?: false))
    }

    post("kyc/save") { c ->
        val u = c.me
        val answers = c.json.getAsJsonObject("p_answers") ?: throw ApiError(400, "p_answers required", "2900")
        for ((k, v) in answers.entrySet()) u.kycAnswers[k] = v.asString
        // Score: share of the best answers given so far (answers are 0..2).
        val values = u.kycAnswers.values.mapNotNull { it.toIntOrNull() }
        if (values.isNotEmpty()) u.suitabilityScore = values.sum() * 100.0 / (values.size * 2)
        u.lastKycDate = Store.isoNoZone(Date())
        Unit
    }

    get("kyc/scores") { c ->
        val u = c.me
        linkedMapOf("suitability_score" to u.suitabilityScore, "reassessment_required" to ((u.suitabilityScore ?: 100.0) < 25.0),
            "last_kyc_date" to u.lastKycDate, "accepted_risks" to u.acceptedRisks)
    }

    post("user/save_additional_data") { c ->
        c.me.acceptedRisks = c.bool("accepted_risks") ?: throw ApiError(400, "accepted_risks required", "2900")
        Unit
    }

    post("user/registration/upgrade") { c ->
        val u = c.me
        if (u.kycAnswers.isEmpty()) throw ApiError(400, "Questionnaire not answered", "2900")
        u.tradingStatus = "A"
        if (u.tradingAccounts().none { it.type == "R" }) events?.accountChanged(u, store.newTradingAccount(u, u.currency, "Main", real = true))
        Unit
    }

    // ---- MFA setup ------------------------------------------------------------------------------

    get("mfa/new") { c ->
        val u = c.me
        val secret = Totp.newSecret(store.random)
        u.mfaPendingSecret = secret
        val uri = "otpauth://totp/Wallet:" + URLEncoder.encode(u.email, "UTF-8") + "?secret=$secret&issuer=Wallet"
        linkedMapOf("secret_key" to secret, "qr_image" to qrPng(uri))
    }

    post("mfa/enable") { c ->
        val u = c.me
        val secret = c.need("secret_key")
        if (secret != u.mfaPendingSecret) throw ApiError(400, "Unknown secret key", "2900")
        if (!Totp.check(secret, c.need("code"))) throw ApiError(400, "Invalid code", "2900", mapOf("code" to "invalid"))
        u.mfaSecret = secret
        u.mfaPendingSecret = null
        u.recoveryCodes = (1..8).map { store.digits(8) }.toMutableList()
        store.sessions.remove(c.session!!.token)
        issueSession(c, u, c.session!!.deviceUuid, mfaAuthorized = true)
        mapOf("recovery_keys" to ArrayList(u.recoveryCodes))
    }

    post("mfa/disable") { c ->
        val u = c.me
        val ok = u.isMfaEnabled && checkMfa(u, c.need("code"))
        if (ok) {
            u.mfaSecret = null
            u.recoveryCodes.clear()
            store.sessions.remove(c.session!!.token)
            issueSession(c, u, c.session!!.deviceUuid, mfaAuthorized = true)
        }
        mapOf("isSuccess" to ok)
    }

    get("mfa/generate/recovery") { c ->
        val u = c.me
        if (!u.isMfaEnabled) throw ApiError(400, "MFA is not enabled", "2900")
        u.recoveryCodes = (1..8).map { store.digits(8) }.toMutableList()
        mapOf("recovery_keys" to ArrayList(u.recoveryCodes))
    }
}

/** Used by routes that take both anonymous and signed-in callers. */
fun BackendServer.authenticateCall(c: Call) {
    val h = c.header("authorization") ?: throw ApiError(401, "Missing Authorization header", "401")
    val s = store.sessions[h.removePrefix("JWT ").removePrefix("Bearer ").trim()] ?: throw ApiError(401, "Invalid token", "401")
    if (s.expiresAt < System.currentTimeMillis()) throw ApiError(401, "Token expired", "401")
    c.session = s
    c.user = store.users[s.userId] ?: throw ApiError(401, "Unknown user", "401")
}
