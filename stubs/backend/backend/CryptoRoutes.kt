// Stand-in for the app's backend, written for this build: crypto wallets, addresses, network fees,
// exchange pairs and amounts, exchanges between the user's accounts, sending crypto (confirmed by an
// SMS code) and the price history series.
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlin.math.sin

private val NETWORK_FEE = mapOf("BTC" to BigDecimal("0.0002"), "ETH" to BigDecimal("0.002"), "XRP" to BigDecimal("0.2"),
    "NGC" to BigDecimal("5"), "LTC" to BigDecimal("0.001"), "USDT" to BigDecimal("2"))
private val MIN_WITHDRAWAL = mapOf("BTC" to BigDecimal("0.001"), "ETH" to BigDecimal("0.01"), "XRP" to BigDecimal("20"),
    "NGC" to BigDecimal("100"), "LTC" to BigDecimal("0.1"), "USDT" to BigDecimal("10"))

/**
 * Past price of an instrument or currency: a smooth series derived from the symbol that ends at the
 * current price, so charts and statistics agree with each other and with the quotes.
 */
fun historicPrice(symbol: String, current: BigDecimal, timeMillis: Long, now: Long = System.currentTimeMillis()): BigDecimal {
    val h = (symbol.hashCode() and 0xffff) / 6553.6
    val days = (now - timeMillis) / 86_400_000.0
    fun wave(d: Double) = 0.04 * sin(d / 9.0 + h) + 0.02 * sin(d / 2.3 + 2 * h) + 0.01 * sin(d * 3.1 + h / 2)
    val factor = 1.0 + wave(days) - wave(0.0)
    return current.multiply(BigDecimal(factor)).setScale(current.scale().coerceAtLeast(2), RoundingMode.HALF_UP)
}

private fun BackendServer.eurPrice(code: String) = store.eurValue[code] ?: throw ApiError(400, "Unknown currency $code", "2930")

private fun BackendServer.walletJson(u: User, w: Terminal): Map<String, Any?> {
    // in US dollars: the wallet page shows it with "$" (CryptoWalletFragment)
    val price = store.rate(w.currency, "USD")
    val dayAgo = historicPrice(w.currency, price, System.currentTimeMillis() - 86_400_000)
    val change = price.subtract(dayAgo).multiply(BigDecimal(100)).divide(dayAgo, 2, RoundingMode.HALF_UP)
    val partners = store.exchangePairs.mapNotNull { (a, b) -> if (a == w.currency) b else if (b == w.currency) a else null }
    return linkedMapOf(
        "balance" to w.balance.toPlainString(), "balance_usd" to store.convert(w.balance, w.currency, "USD"),
        "is_wallet_account" to true, "currency_name" to (store.cryptoNames[w.currency] ?: w.currency),
        "currency_code" to w.currency, "image_url" to baseUrl + "static/" + w.currency.lowercase() + ".png",
        "additional_data" to linkedMapOf("address" to w.address, "price" to linkedMapOf("price" to price, "percent_change_24h" to change)),
        "min_withdrawable_amount" to MIN_WITHDRAWAL[w.currency], "currency" to w.currency, "address" to w.address,
        "destinationTag" to w.destinationTag, "terminalId" to w.terminalId, "rateEur" to eurPrice(w.currency).toPlainString(),
        "exchangeList" to partners)
}

private fun BackendServer.cryptoTxJson(t: CryptoTx) = linkedMapOf(
    "user_withdrawal_id" to t.id, "payment_method" to t.paymentMethod, "user_id" to t.userId,
    "currency_name" to (store.cryptoNames[t.currency] ?: t.currency), "image_url" to baseUrl + "static/" + t.currency.lowercase() + ".png",
    "currency" to t.currency, "amount" to t.amount, "creation_date" to Store.iso(t.date), "transaction_url" to null,
    "status" to t.status, "description" to t.description, "amount_text" to t.amount.toPlainString() + " " + t.currency,
    "payment_id" to t.id)

private fun BackendServer.record(u: User, t: Terminal, amount: BigDecimal, method: String, description: String) {
    store.cryptoTxs.add(0, CryptoTx("ctx" + store.nextId(), t.terminalId, t.currency, amount, Date(), "completed", description, method, u.id))
    if (t.type != "W") events?.accountChanged(u, t)
}

/** Amount of [to] received for [amount] of [from], after the exchange fee. */
private fun BackendServer.exchanged(amount: BigDecimal, from: String, to: String): BigDecimal =
    store.convert(amount.multiply(BigDecimal.ONE.subtract(store.exchangeFeeRate)), from, to)

private fun BackendServer.checkPair(from: String, to: String) {
    if (store.exchangePairs.none { (a, b) -> (a == from && b == to) || (a == to && b == from) })
        throw ApiError(400, "No exchange between $from and $to", "2930")
}

private fun BackendServer.pendingTransfer(c: Call, toUserId: String?, address: String?): Map<String, Any?> {
    val u = c.me
    val w = u.terminal(c.need("terminal_id")) ?: throw ApiError(404, "No such wallet", "404")
    val currency = c.need("currency_code").uppercase()
    if (w.currency != currency) throw ApiError(400, "Wallet holds ${w.currency}, not $currency", "2900")
    val amount = c.amount("amount").setScale(8, RoundingMode.HALF_UP)
    MIN_WITHDRAWAL[currency]?.let { if (amount < it) throw ApiError(400, "Below the minimum of $it $currency", "2926") }
    val fee = NETWORK_FEE[currency] ?: BigDecimal.ZERO // the fee the app shows and counts, a contact's send too
    if (w.balance < amount.add(fee)) throw ApiError(400, "Insufficient funds", "2956")
    val t = CryptoTransfer(store.nextId(), u.id, w.terminalId, currency, amount, fee, toUserId, address, c.str("note"),
        destinationTag = (c.json.get("parameters") as? JsonObject)?.get("destination_tag")?.asString)
    // The request itself texts the first code (the app's OTP screen asks sms/send only to resend).
    t.smsCode = store.digits(6).also { code -> u.phone?.let { store.smsCodes[store.normalizePhone(it)] = code } }
    store.cryptoTransfers[t.tan] = t
    return linkedMapOf("success" to true, "system_data" to linkedMapOf("TAN" to t.tan))
}

fun BackendServer.cryptoRoutes() {
    get("naga/wallet/portfolio") { c -> c.me.wallets().map { walletJson(c.me, it) } }

    get("naga/wallet/addresses") { c ->
        val u = c.me
        linkedMapOf(
            "cryptos" to u.wallets().map {
                linkedMapOf("currency" to it.currency, "address" to it.address, "terminal_id" to it.terminalId,
                    "destination_tag" to it.destinationTag, "rate_eur" to eurPrice(it.currency).toPlainString())
            },
            "other" to listOf("EUR", "USD", "GBP", "PLN", "CHF").map {
                linkedMapOf("currency" to it, "rate_eur" to store.rate(it, "EUR").toPlainString(),
                    "rate_gbp" to store.rate(it, "GBP").toPlainString(), "rate_pln" to store.rate(it, "PLN").toPlainString(),
                    "rate" to store.rate(it, "USD").toPlainString())
            })
    }

    get("naga/wallet/pairs") { _ ->
        store.exchangePairs.map { (a, b) ->
            linkedMapOf("base_asset" to linkedMapOf("symbol" to a, "name" to (store.cryptoNames[a] ?: a)),
                "quote_asset" to linkedMapOf("symbol" to b, "name" to (store.cryptoNames[b] ?: b)))
        }
    }

    post("naga/wallet/get_network_fees") { c ->
        val currency = c.need("currency_code").uppercase()
        val fee = NETWORK_FEE[currency] ?: return@post emptyList<Any>()
        val eq = (c.str("equivalent_currency") ?: "EUR").uppercase()
        val ngc = store.convert(fee, currency, "NGC")
        listOf(linkedMapOf(
            "advise_fee_curr" to fee.toPlainString(), "advise_fee_curr_equiv" to store.convert(fee, currency, eq).toPlainString(),
            "advise_fee_int_curr_equiv" to "0", "advise_fee_ext_ngc_equiv" to store.convert(ngc, "NGC", eq).toPlainString(),
            "advise_fee_int_ngc_equiv" to "0", "advise_fee_int_ngc" to "0", "advise_fee_ext_ngc" to ngc.toPlainString()))
    }

    // dst: amount is what is given (src currency); the reply says how much dst it buys.
    post("naga/wallet/exchange/amount/dst") { c ->
        val from = c.need("src_currency").uppercase(); val to = c.need("dst_currency").uppercase()
        checkPair(from, to)
        // zero (an empty field) converts to zero
        val amount = c.need("amount").trim().toBigDecimalOrNull()?.takeIf { it.signum() == 0 } ?: c.amount("amount")
        linkedMapOf("src_amount" to amount.toPlainString(), "dst_amount" to exchanged(amount, from, to).toPlainString())
    }

    // src: the exchange screen gives the amount wanted (dst currency) and reads how much src it costs; the send-crypto
    // and withdraw screens give an amount of src and read dst as its value. Each side is computed from the amount.
    post("naga/wallet/exchange/amount/src") { c ->
        val from = c.need("src_currency").uppercase(); val to = c.need("dst_currency").uppercase()
        checkPair(from, to)
        val amount = c.amount("amount")
        val src = store.convert(amount, to, from).divide(BigDecimal.ONE.subtract(store.exchangeFeeRate), store.scaleOf(from), RoundingMode.UP)
        linkedMapOf("src_amount" to src.toPlainString(), "dst_amount" to store.convert(amount, from, to).toPlainString())
    }

    post("naga/wallet/exchange") { c ->
        val u = c.me
        val src = u.terminal(c.need("src_terminal_id")) ?: throw ApiError(404, "No such source account", "404")
        val dst = u.terminal(c.need("dst_terminal_id")) ?: throw ApiError(404, "No such destination account", "404")
        if (src === dst) throw ApiError(400, "Source and destination are the same", "2900")
        if (src.currency != c.need("src_currency_code").uppercase() || dst.currency != c.need("dst_currency_code").uppercase())
            throw ApiError(400, "Currency does not match the account", "2900")
        checkPair(src.currency, dst.currency)
        val amount = c.amount("amount").setScale(store.scaleOf(src.currency), RoundingMode.HALF_UP)
        if (src.balance < amount) throw ApiError(400, "Insufficient funds", "2956")
        val got = exchanged(amount, src.currency, dst.currency)
        src.balance = src.balance.subtract(amount)
        dst.balance = dst.balance.add(got)
        record(u, src, amount.negate(), "exchange", "Exchange to ${dst.currency}")
        record(u, dst, got, "exchange", "Exchange from ${src.currency}")
        Unit
    }

    post("naga/wallet/send") { c ->
        val to = store.users[c.need("to_user_id")] ?: throw ApiError(404, "Recipient not found", "404")
        if (to === c.me) throw ApiError(400, "Cannot send to yourself", "2900")
        if (to.wallets().none { it.currency == c.need("currency_code").uppercase() })
            throw ApiError(400, "Recipient has no such wallet", "2900")
        mapOf("transfer_funds" to pendingTransfer(c, to.id, null))
    }

    post("naga/pay/blockchain_withdrawal") { c ->
        val address = c.need("destination_address")
        if (address.length < 10) throw ApiError(400, "Invalid address", "2900", mapOf("destination_address" to "invalid"))
        mapOf("blockchain_withdrawal_request" to pendingTransfer(c, null, address))
    }

    post("naga/wallet/withdrawal/confirm") { c ->
        val u = c.me
        val t = store.cryptoTransfers[c.need("withdrawal_id").toLongOrNull()]
        if (t == null || t.userId != u.id || t.done) throw ApiError(404, "Unknown withdrawal", "404")
        if (t.smsCode == null || t.smsCode != c.need("sms_code").trim()) throw ApiError(400, "Invalid SMS code", "2900", mapOf("sms_code" to "invalid"))
        val w = u.terminal(t.terminalId) ?: throw ApiError(404, "No such wallet", "404")
        if (w.balance < t.amount.add(t.fee)) throw ApiError(400, "Insufficient funds", "2956")
        w.balance = w.balance.subtract(t.amount.add(t.fee))
        t.done = true
        val receiver = t.toUserId?.let { store.users[it] }
            ?: store.users.values.firstOrNull { r -> r.wallets().any { it.address == t.address && it.currency == t.currency } }
        record(u, w, t.amount.add(t.fee).negate(), if (t.toUserId != null) "internal" else "blockchain",
            t.note ?: ("Sent to " + (receiver?.userName ?: t.address)))
        if (receiver != null) {
            val rw = receiver.wallets().first { it.currency == t.currency }
            rw.balance = rw.balance.add(t.amount)
            record(receiver, rw, t.amount, "internal", "Received from " + u.userName)
        }
        Unit
    }

    get("naga/wallet/transactions") { c ->
        val u = c.me
        val id = c.q("terminal_id")
        val from = Store.parseDay(c.q("start_date"))
        val to = Store.parseDay(c.q("end_date"))?.let { Date(it.time + 86_400_000 - 1) }
        linkedMapOf("transactions" to store.cryptoTxs.filter {
            it.userId == u.id && (id.isNullOrEmpty() || it.terminalId == id) &&
                (from == null || !it.date.before(from)) && (to == null || !it.date.after(to))
        }.map { cryptoTxJson(it) })
    }

    get("trading_view/history") { c ->
        val symbol = c.q("symbol") ?: throw ApiError(400, "symbol required", "2900")
        // an instrument's bid, a currency's euro value, or a listed coin's price in the currency it is quoted in (XRPUSD)
        val coin = symbol.uppercase().dropLast(3); val quote = symbol.uppercase().takeLast(3)
        val current = store.instruments[symbol]?.bid ?: store.eurValue[symbol.uppercase()]
            ?: (if (coin in store.cryptoNames && quote in store.eurValue) store.convert(BigDecimal.ONE, coin, quote, 6) else null)
            ?: throw ApiError(404, "Unknown symbol", "404")
        val from = (c.q("from")?.toLongOrNull() ?: throw ApiError(400, "from required", "2900")) * 1000
        val to = (c.q("to")?.toLongOrNull() ?: throw ApiError(400, "to required", "2900")) * 1000
        val step = when (c.q("resolution")) {
            "1" -> 60_000L; "5" -> 300_000L; "15" -> 900_000L; "60" -> 3_600_000L; "240" -> 14_400_000L
            "W", "1W" -> 7 * 86_400_000L; "M", "1M" -> 30 * 86_400_000L; else -> 86_400_000L
        }
        if (to <= from) throw ApiError(400, "to must be after from", "2900")
        val times = ArrayList<Long>()
        val prices = ArrayList<String>()
        // at most 2000 points, the last of them at "to" ("Max" asks from 1970)
        var t = maxOf(from, to - 1999 * step)
        t -= t % step
        while (t <= to && times.size < 2000) {
            times.add(t / 1000); prices.add(historicPrice(symbol, current, t).toPlainString()); t += step
        }
        linkedMapOf("c" to prices, "t" to times)
    }
}
