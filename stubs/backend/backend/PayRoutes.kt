// Stand-in for the app's backend, written for this build: the payment account (balance, transactions,
// pending authorisations), cards, top-up, transfers with trading accounts, recipients, contacts, sending
// money, bank transfers, open banking and 3-D Secure answers.
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val PAGE_SIZE = 20
private val TOP_UP_MIN = BigDecimal("10")
private val TOP_UP_MAX = BigDecimal("10000")

private fun txDate(d: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d)

fun BackendServer.txJson(t: Tx) = linkedMapOf(
    "tx_id" to t.id, "title" to t.title, "available_balance" to t.balanceAfter, "amount" to t.amount,
    "date" to txDate(t.date), "category" to t.category, "subcategory" to t.subcategory,
    "extra_data" to linkedMapOf(*listOf("recipient_name", "sender_name", "to_amount", "to_currency", "from_amount",
        "from_currency", "bank_reference", "message", "sender_iban", "sender_bic", "sender_account_number",
        "sender_sort_code", "sender_user_id", "recipient_iban", "recipient_bic", "recipient_account_number",
        "recipient_sort_code", "recipient_user_id", "trading_account_title", "trading_account", "from_card",
        "from_card_brand").map { it to t.extra[it] }.toTypedArray()),
    "isPending" to null)

fun BackendServer.cardJson(u: User, c: Card, details: Boolean) = linkedMapOf(
    "card_id" to c.id, "status" to c.status, "card_display_name" to (if (c.type == "virtual") "Virtual card" else "Physical card"),
    "type" to c.type, "card_number" to (if (details) c.number else null),
    "obscured_card_number" to "**** **** **** " + c.number.takeLast(4), "is_main_card" to c.isMain,
    "is_damaged" to c.isDamaged, "courier_company_name" to (if (c.trackingNumber != null) "Royal Mail" else null),
    "card_design_code" to "standard", "expiration_year" to c.expYear, "expiration_month" to c.expMonth,
    "tracking_number" to c.trackingNumber, "tracking_method_id" to (if (c.trackingNumber != null) "1" else null),
    "tracking_method_detail" to (if (c.trackingNumber != null) "Tracked delivery" else null),
    "currency" to u.currency, "balance" to u.balance)

private fun page(items: List<Map<String, Any?>>, pageNo: Int) = linkedMapOf(
    "total_count" to items.size,
    "items" to items.drop((pageNo.coerceAtLeast(1) - 1) * PAGE_SIZE).take(PAGE_SIZE))

private fun inRange(d: Date, from: String?, to: String?): Boolean {
    val f = Store.parseDay(from)
    // the app sends the end day as "<day>T00:00:00": the range takes in that whole day
    val t = Store.parseDay(to?.take(10))?.let { Date(it.time + 24L * 3600 * 1000 - 1) }
    return (f == null || !d.before(f)) && (t == null || !d.after(t))
}

private fun User.requireActive() {
    if (status != "active") throw ApiError(403, "Payment account is not active", "2900")
}

private fun User.card(id: Long) = cards.firstOrNull { it.id == id } ?: throw ApiError(404, "No such card", "404")

/** Fails with 400 when the payment account holds less than [amount]. */
fun BackendServer.requireFunds(u: User, amount: BigDecimal) {
    if (u.balance < amount) throw ApiError(400, "Insufficient funds", "2956")
}

fun BackendServer.payRoutes() {
    get("naga/pay/money/balance") { c -> mapOf("available_balance" to c.me.balance) }

    get("naga/pay/cards") { c -> c.me.cards.map { cardJson(c.me, it, false) } }

    get("naga/pay/cards/{card_id}") { c ->
        val u = c.me
        cardJson(u, u.card(c.p("card_id").toLongOrNull() ?: 0), true)
    }

    post("naga/pay/cards/{card_id}/status") { c ->
        val u = c.me
        val card = u.card(c.p("card_id").toLongOrNull() ?: 0)
        val wanted = c.need("status").lowercase()
        val allowed = when (card.status) {
            "normal" -> setOf("frozen", "lost", "blocked")
            "frozen" -> setOf("normal", "lost", "blocked")
            else -> emptySet()
        }
        if (wanted !in allowed) throw ApiError(400, "Cannot change a ${card.status} card to $wanted", "2900")
        card.status = wanted
        Unit
    }

    post("naga/pay/cards/{card_id}/activate") { c ->
        val card = c.me.card(c.p("card_id").toLongOrNull() ?: 0)
        if (card.status != "delivery") throw ApiError(400, "Card is not waiting for activation", "2900")
        if (card.cvv != c.need("cvv").trim()) throw ApiError(400, "Wrong CVV", "2900", mapOf("cvv" to "invalid"))
        card.status = "normal"
        Unit
    }

    get("naga/pay/cards/{card_id}/cvv") { c ->
        val card = c.me.card(c.p("card_id").toLongOrNull() ?: 0)
        if (card.type != "virtual") throw ApiError(400, "CVV is printed on the physical card", "2900")
        if (card.status != "normal") throw ApiError(400, "Card is ${card.status}", "2900")
        mapOf("card_cvv" to card.cvv)
    }

    post("naga/pay/cards/{card_id}/pin") { c ->
        val card = c.me.card(c.p("card_id").toLongOrNull() ?: 0)
        if (card.status != "normal" && card.status != "frozen") throw ApiError(400, "Card is ${card.status}", "2900")
        val cvv = c.str("cvv") ?: throw ApiError(400, "CVV required to show the PIN", "2947")
        if (cvv.trim() != card.cvv) throw ApiError(400, "Wrong CVV", "2900", mapOf("cvv" to "invalid"))
        mapOf("card_pin" to card.pin)
    }

    get("naga/pay/cards/{card_id}/transactions") { c ->
        val u = c.me
        val id = u.card(c.p("card_id").toLongOrNull() ?: 0).id
        page(u.transactions.filter { it.cardId == id && inRange(it.date, c.q("from_date"), c.q("to_date")) }.map { txJson(it) },
            c.q("page")?.toIntOrNull() ?: 1)
    }

    post("naga/pay/reissue_card") { c ->
        val u = c.me
        u.requireActive()
        u.cards.filter { it.type == "physical" && it.status in setOf("normal", "frozen", "delivery") }.forEach {
            it.status = "cancelled"; it.isDamaged = true
        }
        val card = store.newCard("physical", "delivery")
        card.trackingNumber = "RM" + store.digits(9) + "GB"
        u.cards.add(card)
        events?.userEvent(u, linkedMapOf("event" to "card_tracking_number_updated", "card_id" to card.id,
            "tracking_number" to card.trackingNumber))
        Unit
    }

    get("naga/pay/transactions") { c ->
        val u = c.me
        page(u.transactions.filter { inRange(it.date, c.q("from_date"), c.q("to_date")) }.map { txJson(it) },
            c.q("page")?.toIntOrNull() ?: 1)
    }

    get("naga/pay/pending_authorizations") { c ->
        val items = c.me.pending.filter { !it.answered }.map { txJson(it.tx) }
        linkedMapOf("total_count" to items.size, "items" to items)
    }

    post("naga/pay/transactions/3ds/authorize") { c ->
        val u = c.me
        val id = c.need("transaction_id")
        val p = u.pending.firstOrNull { it.tx.id == id && !it.answered } ?: throw ApiError(404, "No pending payment $id", "404")
        val confirmed = c.bool("is_confirmed") ?: throw ApiError(400, "is_confirmed required", "2900")
        val card = u.card(p.cardId)
        if (confirmed) {
            if (card.status != "normal") throw ApiError(400, "Card is ${card.status}", "2900")
            requireFunds(u, p.tx.amount.negate())
        }
        p.answered = true
        u.pending.remove(p)
        if (confirmed) {
            store.newTx(u, p.merchant, p.tx.amount, p.tx.category, null, card.id, p.tx.extra)
        }
        Unit
    }

    // ---- top-up -------------------------------------------------------------------------------

    post("naga/pay/money/top_up/payment_url") { c ->
        val u = c.me
        u.requireActive()
        val amount = c.amount("amount")
        if (amount < TOP_UP_MIN || amount > TOP_UP_MAX)
            throw ApiError(400, "Top-up must be between $TOP_UP_MIN and $TOP_UP_MAX", "2926")
        val page = Store.TopUpPage("pay" + store.nextId() + store.digits(6), u.id, amount.setScale(2, RoundingMode.HALF_UP), u.currency, null)
        store.topUps[page.id] = page
        mapOf("url" to baseUrl + "payment/page/" + page.id)
    }

    post("payment/withdraw/limits") { c ->
        val t = c.me.terminal(c.need("terminal_id")) ?: throw ApiError(404, "No such account", "404")
        linkedMapOf("terminal_id" to t.terminalId.toLong(), "min_withdraw_amount" to BigDecimal("10"),
            "max_withdraw_amount" to t.balance.max(BigDecimal.ZERO))
    }

    // Payment account -> trading account.
    post("naga/pay/transfer_to_trading_account") { c ->
        val u = c.me
        u.requireActive()
        val login = c.need("terminal_login")
        val t = u.tradingAccounts().firstOrNull { it.login == login || it.terminalId == login }
            ?: throw ApiError(404, "No such trading account", "404")
        val amount = c.amount("amount").setScale(2, RoundingMode.HALF_UP)
        requireFunds(u, amount)
        val credited = rated(c, u.currency, t.currency, amount)
        t.balance = t.balance.add(credited)
        store.newTx(u, "To trading account " + (t.name ?: t.login), amount.negate(), "non_pos_transactions",
            "transfers_to_trading", extra = mapOf("trading_account" to t.login, "trading_account_title" to t.name,
                "to_amount" to credited, "to_currency" to t.currency, "from_amount" to amount, "from_currency" to u.currency))
        events?.accountChanged(u, t)
        Unit
    }

    // Trading account -> payment account.
    post("naga/pay/transfer_from_trading_account") { c ->
        val u = c.me
        u.requireActive()
        val login = c.need("terminal_login")
        val t = u.tradingAccounts().firstOrNull { it.login == login || it.terminalId == login }
            ?: throw ApiError(404, "No such trading account", "404")
        val amount = c.amount("amount").setScale(2, RoundingMode.HALF_UP)
        if (amount < BigDecimal("10")) throw ApiError(400, "Below the minimum withdrawal", "2926")
        if (t.balance < amount) throw ApiError(400, "Insufficient funds on the trading account", "2956")
        val credited = rated(c, t.currency, u.currency, amount)
        t.balance = t.balance.subtract(amount)
        store.newTx(u, "From trading account " + (t.name ?: t.login), credited, "top_up", null,
            extra = mapOf("trading_account" to t.login, "trading_account_title" to t.name, "from_amount" to amount,
                "from_currency" to t.currency, "to_amount" to credited, "to_currency" to u.currency))
        events?.accountChanged(u, t)
        mapOf("is_finished" to true)
    }

    // ---- rates ----------------------------------------------------------------------------------

    get("naga/pay/exchange_rate") { c ->
        val from = c.q("from_currency") ?: throw ApiError(400, "from_currency required", "2900")
        val to = c.q("to_currency") ?: throw ApiError(400, "to_currency required", "2900")
        val rate = store.rate(from.uppercase(), to.uppercase())
        val id = "rate" + store.nextId()
        val expires = System.currentTimeMillis() + 60_000
        store.exchangeRateQuotes[id] = rate to expires
        linkedMapOf("id" to id, "rate" to rate.toPlainString(), "expires" to expires)
    }

    get("naga/pay/cross_rate") { c ->
        val from = c.q("from_currency") ?: throw ApiError(400, "from_currency required", "2900")
        val to = c.q("to_currency") ?: throw ApiError(400, "to_currency required", "2900")
        mapOf("exchange_rate" to store.rate(from.uppercase(), to.uppercase()).toPlainString())
    }

    get("naga/pay/total_trading_balance") { c ->
        val cur = (c.q("currency") ?: c.me.currency).uppercase()
        var sum = BigDecimal.ZERO
        c.me.tradingAccounts().filter { it.type == "R" }.forEach { sum = sum.add(store.convert(it.balance, it.currency, cur)) }
        linkedMapOf("live_balance" to sum.setScale(2, RoundingMode.HALF_UP), "currency" to cur)
    }

    // ---- people and recipients ------------------------------------------------------------------

    post("naga/pay/get_contacts") { c ->
        val me = c.me
        val numbers = c.json.getAsJsonArray("phone_numbers")?.map { it.asString } ?: emptyList()
        numbers.mapNotNull { store.userByPhone(it) }.filter { it !== me && it.status == "active" }.distinct().map {
            linkedMapOf("user_id" to it.id, "user_name" to it.userName, "first_name" to it.firstName,
                "last_name" to it.lastName, "phone_number" to it.phone, "currency" to it.currency)
        }
    }

    post("naga/pay/send_money") { c ->
        val u = c.me
        u.requireActive()
        val to = store.users[c.need("recipient_id")]?.takeIf { it.status == "active" && it !== u }
            ?: throw ApiError(404, "Recipient not found", "404")
        val amount = c.amount("amount").setScale(2, RoundingMode.HALF_UP)
        requireFunds(u, amount)
        val received = rated(c, u.currency, to.currency, amount)
        val message = c.str("message") ?: ""
        // category p2p_transfer: the app's P2P_TRANSFER (TransactionCategory), with the message and "send again"
        store.newTx(u, "To " + (to.firstName ?: to.userName), amount.negate(), "p2p_transfer", null,
            extra = mapOf("recipient_name" to listOfNotNull(to.firstName, to.lastName).joinToString(" "),
                "recipient_user_id" to to.id, "message" to message, "from_amount" to amount, "from_currency" to u.currency,
                "to_amount" to received, "to_currency" to to.currency))
        store.newTx(to, "From " + (u.firstName ?: u.userName), received, "p2p_transfer", null,
            extra = mapOf("sender_name" to listOfNotNull(u.firstName, u.lastName).joinToString(" "),
                "sender_user_id" to u.id, "message" to message, "from_amount" to amount, "from_currency" to u.currency,
                "to_amount" to received, "to_currency" to to.currency))
        linkedMapOf("recipient_id" to to.id, "from_amount" to amount.toPlainString(), "to_amount" to received.toPlainString(),
            "to_currency" to to.currency, "from_currency" to u.currency)
    }

    get("naga/pay/recipients") { c -> c.me.recipients.map { recipientJson(it) } }

    post("naga/pay/recipients") { c ->
        val u = c.me
        val title = c.need("title")
        val iban = c.str("iban")?.replace(" ", "")?.uppercase() ?: ""
        val bic = c.str("bic")?.uppercase() ?: ""
        val acc = c.str("account_number")?.filter { !it.isWhitespace() } ?: ""
        val sort = c.str("sort_code")?.filter { it.isDigit() } ?: ""
        if (iban.isEmpty() && acc.isEmpty()) throw ApiError(400, "IBAN or account number required", "2955", mapOf("iban" to "required"))
        if (iban.isNotEmpty() && !ibanValid(iban)) throw ApiError(400, "Invalid IBAN", "2955", mapOf("iban" to "invalid"))
        if (iban.isNotEmpty() && !Regex("^[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?$").matches(bic))
            throw ApiError(400, "Invalid BIC", "2964", mapOf("bic" to "invalid"))
        if (iban.isEmpty() && (!Regex("^\\d{8}$").matches(acc) || sort.length != 6))
            throw ApiError(400, "Invalid account number or sort code", "2967", mapOf("account_number" to "invalid"))
        val r = Recipient("rcp" + store.nextId(), title, c.str("country") ?: (if (iban.isNotEmpty()) iban.take(2) else "GB"),
            iban, bic, c.str("address") ?: "", sort, acc)
        u.recipients.add(r)
        recipientJson(r)
    }

    delete("naga/pay/recipients/{recipient_id}") { c ->
        if (!c.me.recipients.removeIf { it.id == c.p("recipient_id") }) throw ApiError(404, "No such recipient", "404")
        Unit
    }

    post("naga/pay/transfer/{recipient_id}") { c ->
        val u = c.me
        u.requireActive()
        val r = u.recipients.firstOrNull { it.id == c.p("recipient_id") } ?: throw ApiError(404, "No such recipient", "404")
        val amount = c.amount("amount").setScale(2, RoundingMode.HALF_UP)
        if (amount < TOP_UP_MIN || amount > TOP_UP_MAX) throw ApiError(400, "Amount outside the transfer limits", "2926")
        requireFunds(u, amount)
        store.newTx(u, r.title, amount.negate(), "non_pos_transactions", "bank_transfers",
            extra = mapOf("recipient_name" to r.title, "bank_reference" to c.str("bank_reference"),
                "recipient_iban" to r.iban.ifEmpty { null }, "recipient_bic" to r.bic.ifEmpty { null },
                "recipient_account_number" to r.accountNumber.ifEmpty { null }, "recipient_sort_code" to r.sortCode.ifEmpty { null }))
        Unit
    }

    post("naga/pay/open_banking/authorize") { c ->
        val u = c.me
        u.requireActive()
        val r = store.openBanking[c.need("request_id")]
        if (r == null || r.userId != u.id || r.bankId != c.str("bank_id") || r.requestToken != c.str("request_token") || r.state != "open")
            throw ApiError(400, "Payment request is unknown or no longer valid", "2984")
        val approve = c.bool("approve") ?: throw ApiError(400, "approve required", "2900")
        if (approve) {
            requireFunds(u, r.amount)
            store.newTx(u, r.merchant, r.amount.negate(), "money_transfers", null,
                extra = mapOf("recipient_name" to r.merchant, "bank_reference" to r.requestId))
        }
        r.state = if (approve) "approved" else "declined"
        mapOf("redirect_url" to baseUrl + "openbanking/" + r.bankId + "/" + r.requestId)
    }
}

fun BackendServer.recipientJson(r: Recipient) = linkedMapOf("recipient_id" to r.id, "title" to r.title,
    "country" to r.country, "iban" to r.iban, "bic" to r.bic, "address" to r.address, "sort_code" to r.sortCode,
    "account_number" to r.accountNumber)

/** ISO 13616 check digits. */
fun ibanValid(iban: String): Boolean {
    // Checks only the general shape (two letters, two digits, then 10 to 30 letters or digits) and
    // the mod-97 check digits; unlike ISO 13616, it does not check the fixed IBAN length that each
    // country has, so a string of the wrong length for its country code still passes when its
    // check digits work out.
    if (!Regex("^[A-Z]{2}\\d{2}[A-Z0-9]{10,30}$").matches(iban)) return false
    val moved = iban.substring(4) + iban.substring(0, 4)
    var rest = 0
    for (ch in moved) {
        val v = if (ch.isDigit()) ch - '0' else ch - 'A' + 10
        rest = if (v >= 10) (rest * 100 + v) % 97 else (rest * 10 + v) % 97
    }
    return rest == 1
}

/** Converts with the quoted rate of exchange_rate_id when given (it must not be expired). */
fun BackendServer.rated(c: Call, from: String, to: String, amount: BigDecimal): BigDecimal {
    if (from == to) return amount
    val id = c.str("exchange_rate_id")
    if (id != null) {
        val q = store.exchangeRateQuotes[id] ?: throw ApiError(400, "Unknown exchange rate", "2930")
        if (q.second < System.currentTimeMillis()) throw ApiError(400, "Exchange rate expired", "2931")
        return amount.multiply(q.first).setScale(store.scaleOf(to), RoundingMode.HALF_UP)
    }
    return store.convert(amount, from, to)
}
