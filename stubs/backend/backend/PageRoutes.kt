// Stand-in for the app's backend, written for this build: the small web pages the app opens in a
// WebView (hosted card payment page, trading funding page, open-banking result) and their redirects.
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Base64

private fun html(title: String, body: String) = RawReply(200, "text/html; charset=utf-8",
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
        "<title>$title</title></head><body><h1>$title</h1>$body</body></html>")

private fun esc(s: String?) = (s ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private fun form(c: Call): Map<String, String> = String(c.bodyBytes, StandardCharsets.UTF_8).split('&').filter { it.contains('=') }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

private fun luhn(number: String): Boolean {
    if (number.length !in 12..19 || number.any { !it.isDigit() }) return false
    var sum = 0
    number.reversed().forEachIndexed { i, ch ->
        var d = ch - '0'
        if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9 }
        sum += d
    }
    return sum % 10 == 0
}

private fun redirect(url: String) = RawReply(302, "text/plain", "", location = url)

private fun cardForm(action: String, amount: String, error: String?) =
    (if (error != null) "<p id=\"error\">${esc(error)}</p>" else "") +
        "<p>Amount: <b id=\"amount\">${esc(amount)}</b></p>" +
        "<form method=\"post\" action=\"${esc(action)}\">" +
        "<label>Card number <input name=\"card_number\" inputmode=\"numeric\"></label><br>" +
        "<label>Expiry (MM/YY) <input name=\"expiry\"></label><br>" +
        "<label>CVC <input name=\"cvc\" inputmode=\"numeric\"></label><br>" +
        "<button type=\"submit\" name=\"action\" value=\"pay\">Pay</button> " +
        "<button type=\"submit\" name=\"action\" value=\"cancel\">Cancel</button></form>"

/** Checks the posted card; returns an error text, or null when the card is usable. */
private fun cardError(f: Map<String, String>): String? {
    val number = (f["card_number"] ?: "").filter { it.isDigit() }
    if (!luhn(number)) return "Card number is not valid"
    val exp = Regex("^(\\d{2})/(\\d{2})$").find((f["expiry"] ?: "").trim()) ?: return "Expiry must be MM/YY"
    val month = exp.groupValues[1].toInt()
    val year = 2000 + exp.groupValues[2].toInt()
    val now = java.util.Calendar.getInstance()
    if (month !in 1..12 || year * 12 + month < now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH) + 1)
        return "Card has expired"
    if (!Regex("^\\d{3,4}$").matches((f["cvc"] ?: "").trim())) return "CVC is not valid"
    return null
}

/** Test card numbers that pass the checks but are declined by the issuer. */
private fun declined(f: Map<String, String>) = (f["card_number"] ?: "").filter { it.isDigit() }.startsWith("4000000000000002")

fun BackendServer.pageRoutes() {
    // Hosted card payment page behind the top-up payment URL.
    get("payment/page/{id}", auth = false) { c ->
        val p = store.topUps[c.p("id")]?.takeIf { it.terminalId == null } ?: return@get html("Payment not found", "")
        if (p.state != "open") return@get html("Payment already ${p.state}", "")
        html("Card payment", cardForm(baseUrl + "payment/page/" + p.id, p.amount.toPlainString() + " " + p.currency, null))
    }

    post("payment/page/{id}", auth = false) { c ->
        val p = store.topUps[c.p("id")]?.takeIf { it.terminalId == null && it.state == "open" }
            ?: return@post html("Payment not found", "")
        val f = form(c)
        if (f["action"] == "cancel") {
            p.state = "cancelled"
            return@post redirect(baseUrl + "payment/cancel?payment_id=" + p.id)
        }
        cardError(f)?.let { return@post html("Card payment", cardForm(baseUrl + "payment/page/" + p.id, p.amount.toPlainString() + " " + p.currency, it)) }
        if (declined(f)) {
            p.state = "declined"
            return@post redirect(baseUrl + "payment/failure?payment_id=" + p.id)
        }
        val u = store.users[p.userId] ?: return@post redirect(baseUrl + "payment/error?payment_id=" + p.id)
        val number = f["card_number"]!!.filter { it.isDigit() }
        store.newTx(u, "Card top-up", p.amount, "top_up", null,
            extra = mapOf("from_card" to "**** " + number.takeLast(4), "from_card_brand" to (if (number.startsWith("4")) "visa" else "mastercard")))
        p.state = "paid"
        redirect(baseUrl + "payment/success?payment_id=" + p.id)
    }

    for (outcome in listOf("success", "failure", "cancel", "error")) {
        get("payment/$outcome", auth = false) { c ->
            html("Payment $outcome", "<p id=\"state\">${esc(store.topUps[c.q("payment_id") ?: ""]?.state ?: "unknown")}</p>")
        }
    }

    // Broker web cashier reached through the autologin URL: funds a trading account by card.
    get("webtrader/{page}", auth = false) { c ->
        val p = store.topUps[c.q("token") ?: ""]?.takeIf { it.terminalId != null } ?: return@get html("Session not found", "")
        html("Fund trading account", "<p>Account currency: ${esc(p.currency)}</p>" +
            cardForm(baseUrl + "webtrader/funding/" + p.id, "choose below", null)
                .replace("<button", "<label>Amount <input name=\"amount\" inputmode=\"decimal\"></label><br><button"))
    }

    post("webtrader/funding/{key}", auth = false) { c ->
        val p = store.topUps[c.p("key")]?.takeIf { it.terminalId != null && it.state == "open" } ?: return@post html("Session not found", "")
        val f = form(c)
        if (f["action"] == "cancel") return@post redirect(baseUrl + "webtrader/result?funding=cancelled")
        val amount = f["amount"]?.trim()?.toBigDecimalOrNull()?.takeIf { it >= BigDecimal("10") }
            ?: return@post html("Fund trading account", "<p id=\"error\">Amount must be at least 10</p>")
        cardError(f)?.let { return@post html("Fund trading account", "<p id=\"error\">${esc(it)}</p>") }
        if (declined(f)) return@post redirect(baseUrl + "webtrader/result?funding=declined")
        val u = store.users[p.userId] ?: return@post redirect(baseUrl + "webtrader/result?funding=error")
        val t = u.terminal(p.terminalId) ?: return@post redirect(baseUrl + "webtrader/result?funding=error")
        t.balance = t.balance.add(amount.setScale(2, RoundingMode.HALF_UP))
        p.state = "paid"
        events?.accountChanged(u, t)
        redirect(baseUrl + "webtrader/result?funding=success&terminal_id=" + t.terminalId)
    }

    get("webtrader/result", auth = false) { c -> html("Funding " + esc(c.q("funding")), "") }

    get("openbanking/{bank}/{request}", auth = false) { c ->
        val r = store.openBanking[c.p("request")]?.takeIf { it.bankId == c.p("bank") } ?: return@get html("Request not found", "")
        html("Payment " + r.state, "<p>${esc(r.merchant)}: ${r.amount.toPlainString()}</p>")
    }

    // Icons the JSON points at: one transparent pixel each.
    get("static/{name}", auth = false) { _ -> RawReply(200, "image/png", "", bytes = PIXEL) }
}

/** A 1x1 transparent PNG, for clients that want bytes behind image URLs. */
val PIXEL: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
