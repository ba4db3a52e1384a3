// Stand-in for the app's backend, written for this build: trading accounts, broker sessions, instruments
// and their statistics, orders with margin and profit from the current quotes, autocopy, the activity
// feed and the leaderboard.
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

private val LEVERAGE = BigDecimal(30)
private val ACCOUNT_CURRENCIES = setOf("EUR", "USD", "GBP", "PLN")

/** Markets: crypto always open, stocks and indices closed at weekends, the rest closed on Saturday. */
fun marketOpen(i: Instrument, at: Long = System.currentTimeMillis()): Boolean {
    val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = at }
    val day = cal.get(Calendar.DAY_OF_WEEK)
    return when (i.type) {
        "crypto" -> true
        "stocks", "indices" -> day != Calendar.SATURDAY && day != Calendar.SUNDAY
        else -> day != Calendar.SATURDAY
    }
}

private fun nextChange(i: Instrument, open: Boolean): String? {
    if (i.type == "crypto") return null
    var t = System.currentTimeMillis() - System.currentTimeMillis() % 3_600_000
    repeat(24 * 8) {
        t += 3_600_000
        if (marketOpen(i, t) != open) return Store.iso(Date(t))
    }
    return null
}

fun lotMin(i: Instrument): BigDecimal = if (i.assetType == "real_stocks") BigDecimal.ONE else BigDecimal("0.01")

/** Value of one price unit movement for one lot, in the instrument's quote currency. */
private fun contract(i: Instrument, lots: BigDecimal) = lots.multiply(i.lotSize)

/** Value of one point for one lot in [currency] (an account's): the app multiplies it by points and lots and shows it so. */
private fun BackendServer.tickValue(i: Instrument, currency: String?) =
    store.convert(contract(i, BigDecimal.ONE).multiply(i.point), i.quoteCurrency, currency ?: i.quoteCurrency, 10)

private fun BackendServer.activeCurrency(u: User) = u.terminal(u.activeTerminal)?.takeIf { it.type != "W" }?.currency

fun BackendServer.orderMargin(i: Instrument, lots: BigDecimal, price: BigDecimal, currency: String): BigDecimal =
    store.convert(contract(i, lots).multiply(price).divide(LEVERAGE, 8, RoundingMode.HALF_UP), i.quoteCurrency, currency)

fun BackendServer.orderProfit(o: Order, currency: String): BigDecimal {
    val i = store.instruments[o.symbol] ?: return BigDecimal.ZERO
    val diff = if (o.side == "BUY") i.bid.subtract(o.openPrice) else o.openPrice.subtract(i.ask)
    return store.convert(contract(i, o.lots).multiply(diff), i.quoteCurrency, currency)
}

class AccountFigures(val balance: BigDecimal, val credit: BigDecimal, val floating: BigDecimal, val margin: BigDecimal,
                     val openPositions: Int) {
    val equity: BigDecimal get() = balance.add(credit).add(floating)
    val freeMargin: BigDecimal get() = equity.subtract(margin)
}

fun BackendServer.figures(u: User, t: Terminal): AccountFigures {
    val open = u.orders.filter { it.terminalId == t.terminalId && it.closeTime == null }
    var floating = BigDecimal.ZERO
    var margin = BigDecimal.ZERO
    open.forEach { floating = floating.add(orderProfit(it, t.currency)); margin = margin.add(it.margin) }
    return AccountFigures(t.balance, t.credit, floating.setScale(2, RoundingMode.HALF_UP), margin.setScale(2, RoundingMode.HALF_UP), open.size)
}

private fun BackendServer.accountJson(t: Terminal) = linkedMapOf(
    "broker_server_id" to t.brokerServerId, "terminal_id" to t.terminalId, "login" to t.login, "leverage" to t.leverage,
    "currency" to t.currency, "balance" to t.balance, "rateEur" to null, "rateUsd" to null, "rateGbp" to null,
    "ratePln" to null, "type" to t.type, "custom_name" to t.name)

private fun BackendServer.activeAccount(u: User): Terminal =
    u.terminal(u.activeTerminal)?.takeIf { it.type != "W" }
        ?: u.tradingAccounts().firstOrNull()?.also { u.activeTerminal = it.terminalId }
        ?: throw ApiError(400, "No trading account", "2900")

private fun BackendServer.instrument(symbol: String) = store.instruments[symbol] ?: throw ApiError(404, "Unknown symbol $symbol", "404")

private fun BackendServer.orderJson(u: User, o: Order): Map<String, Any?> {
    val i = store.instruments[o.symbol]
    val t = u.terminal(o.terminalId)
    return linkedMapOf("platform_order_id" to o.platformOrderId, "order_type" to o.side, "symbol" to o.symbol,
        "name" to i?.name, "margin" to o.margin, "created_time" to Store.iso(o.openTime),
        "open_profit" to (t?.let { orderProfit(o, it.currency).setScale(2, RoundingMode.HALF_UP) }),
        // quantity (and volume below) in units, lots × lot size: the app divides it by the lot size
        "avg_open_price" to o.openPrice, "quantity" to i?.let { contract(it, o.lots).toFloat() },
        "tick_value" to i?.let { tickValue(it, t?.currency) },
        "lot_size" to i?.lotSize?.toFloat(), "point" to i?.point?.toFloat(), "digits" to i?.digits, "is_copied" to (o.copiedFrom != null))
}

private fun BackendServer.historyJson(u: User, o: Order): Map<String, Any?> {
    val i = store.instruments[o.symbol]
    val t = u.terminal(o.terminalId)
    return linkedMapOf("order_id" to o.orderId, "ticket" to o.platformOrderId, "type" to o.side, "profit" to o.profit,
        "take_profit" to BigDecimal.ZERO, "stop_loss" to 0.0, "margin" to o.margin, "lots" to o.lots, "open_price" to o.openPrice,
        "close_price" to o.closePrice, "open_platform" to "mobile", "signal_user_id" to (o.copiedFrom ?: ""),
        "terminal_id" to o.terminalId, "terminal_currency" to t?.currency, "symbol" to o.symbol, "symbol_name" to i?.name,
        "base_symbol" to o.symbol, "symbol_digits" to (i?.digits ?: 2), "close_time" to o.closeTime?.let { Store.iso(it) })
}

private fun BackendServer.symbolEntity(i: Instrument) = linkedMapOf("symbol_name" to i.name, "symbol" to i.symbol,
    "assetType" to i.assetType, "currency" to i.quoteCurrency, "digits" to i.digits, "bid" to i.bid)

/** Opens an order at the current quote on [t]; checks lots, market hours and free margin. */
fun BackendServer.openOrder(u: User, t: Terminal, i: Instrument, side: String, lots: BigDecimal, copiedFrom: String?): Order {
    if (!marketOpen(i)) throw ApiError(400, "Market is closed", "2922")
    val min = lotMin(i)
    if (lots < min || lots.remainder(min).signum() != 0) throw ApiError(400, "Volume must be a multiple of $min", "2924")
    val price = if (side == "BUY") i.ask else i.bid
    val margin = orderMargin(i, lots, price, t.currency).setScale(2, RoundingMode.HALF_UP)
    if (figures(u, t).freeMargin < margin) throw ApiError(400, "Not enough free margin", "2956")
    val id = store.nextId()
    val o = Order("ord$id", id.toString(), t.terminalId, i.symbol, side, lots, price, Date(), margin, copiedFrom = copiedFrom)
    u.orders.add(o)
    events?.accountChanged(u, t)
    return o
}

fun BackendServer.closeOrder(u: User, o: Order) {
    val t = u.terminal(o.terminalId) ?: throw ApiError(404, "No such account", "404")
    val i = instrument(o.symbol)
    if (!marketOpen(i)) throw ApiError(400, "Market is closed", "2922")
    val profit = orderProfit(o, t.currency).setScale(2, RoundingMode.HALF_UP)
    o.closePrice = if (o.side == "BUY") i.bid else i.ask
    o.closeTime = Date()
    o.profit = profit
    t.balance = t.balance.add(profit)
    events?.accountChanged(u, t)
}

private fun feedEntry(u: User, leader: User, o: Order, event: String) {
    u.feed.add(0, linkedMapOf("event_time" to Store.iso(Date()), "event_name" to event, "leader_user_name" to leader.userName,
        "leader_user_id" to leader.id, "original_ticket" to o.platformOrderId, "symbol" to o.symbol, "name" to o.symbol))
}

/** Copies a leader's new order to every follower with an active autocopy. */
private fun BackendServer.copyToFollowers(leader: User, o: Order, i: Instrument) {
    for (f in store.users.values) {
        val a = f.autocopies[leader.id]?.takeIf { it.active } ?: continue
        val t = f.terminal(f.activeTerminal)?.takeIf { it.type != "W" } ?: continue
        val factor = a.percents?.divide(BigDecimal(100), 4, RoundingMode.HALF_UP) ?: BigDecimal.ONE
        val lots = o.lots.multiply(factor).divide(lotMin(i), 0, RoundingMode.DOWN).multiply(lotMin(i))
        try {
            if (lots.signum() == 0) throw ApiError(400, "Volume too small", "2924")
            val copy = openOrder(f, t, i, o.side, lots, leader.id)
            feedEntry(f, leader, copy, "copy_trade")
        } catch (e: ApiError) {
            feedEntry(f, leader, o, "missed_trade")
        }
    }
}

private fun BackendServer.closedProfit(u: User, since: Long = 0): BigDecimal {
    var sum = BigDecimal.ZERO
    u.orders.filter { it.closeTime != null && it.closeTime!!.time >= since }.forEach { sum = sum.add(it.profit ?: BigDecimal.ZERO) }
    return sum
}

private fun BackendServer.minimalAmounts() = linkedMapOf("EUR" to BigDecimal(50), "USD" to store.convert(BigDecimal(50), "EUR", "USD"),
    "PLN" to store.convert(BigDecimal(50), "EUR", "PLN"), "GBP" to store.convert(BigDecimal(50), "EUR", "GBP"),
    "BTC" to store.convert(BigDecimal(50), "EUR", "BTC"), "ETH" to store.convert(BigDecimal(50), "EUR", "ETH"),
    "NGC" to store.convert(BigDecimal(50), "EUR", "NGC"))

private fun BackendServer.followers(leader: User) = store.users.values.count { it.autocopies[leader.id]?.active == true }

fun BackendServer.tradingRoutes() {
    // ---- accounts ------------------------------------------------------------------------------

    post("broker/list_linked_accounts") { c -> c.me.tradingAccounts().map { accountJson(it) } }

    post("user/registration/create_account") { c ->
        val u = c.me
        val name = c.need("name").trim()
        if (name.length !in 3..25) throw ApiError(400, "Name must be 3-25 characters", "2900", mapOf("name" to "length"))
        // an untouched currency picker sends "" while it shows its first entry, EUR
        val currency = c.str("currency").orEmpty().uppercase().ifEmpty { "EUR" }
        if (currency !in ACCOUNT_CURRENCIES) throw ApiError(400, "Currency not offered", "2900", mapOf("currency" to "invalid"))
        val live = c.bool("is_live") ?: true
        if (live && u.tradingStatus != "A") throw ApiError(403, "Trading questionnaire not completed", "2900")
        if (u.tradingAccounts().size >= 5) throw ApiError(400, "Account limit reached", "2900")
        events?.accountChanged(u, store.newTradingAccount(u, currency, name, live))
        Unit
    }

    post("broker/set_account_name") { c ->
        val t = c.me.terminal(c.need("terminal_id"))?.takeIf { it.type != "W" } ?: throw ApiError(404, "No such account", "404")
        val name = c.need("name").trim()
        if (name.length !in 3..25) throw ApiError(400, "Name must be 3-25 characters", "2900", mapOf("name" to "length"))
        t.name = name
        Unit
    }

    post("broker/create_session") { c ->
        val u = c.me
        val t = u.terminal(c.need("terminal_id"))?.takeIf { it.type != "W" } ?: throw ApiError(404, "No such account", "404")
        u.activeTerminal = t.terminalId
        mapOf("account_id" to t.terminalId)
    }

    get("user/get_dynamic_data/{terminal_id}") { c ->
        val u = c.me
        val t = u.terminal(c.p("terminal_id")) ?: throw ApiError(404, "No such account", "404")
        val f = figures(u, t)
        linkedMapOf("floating_profit" to f.floating, "margin" to f.margin, "equity" to f.equity, "free_margin" to f.freeMargin,
            "balance" to f.balance, "credit" to f.credit, "currency" to t.currency)
    }

    get("application/autologin/url") { c ->
        val u = c.me
        // without a terminal id: the user's active trading account
        val t = c.q("terminal_id")?.let { id -> u.terminal(id)?.takeIf { it.type != "W" } ?: throw ApiError(404, "No such account", "404") }
            ?: activeAccount(u)
        val key = "wt" + store.nextId() + store.digits(8)
        store.topUps[key] = Store.TopUpPage(key, u.id, BigDecimal.ZERO, t.currency, t.terminalId)
        // with a query string: the app appends "&hide_header=true"
        mapOf("url" to baseUrl + "webtrader/" + (c.q("page") ?: "funding") + "?token=" + key)
    }

    post("user/internal_transfer") { c ->
        val u = c.me
        val from = u.terminal(c.need("source_terminal"))?.takeIf { it.type != "W" } ?: throw ApiError(404, "No such source account", "404")
        val to = u.terminal(c.need("target_terminal"))?.takeIf { it.type != "W" } ?: throw ApiError(404, "No such target account", "404")
        if (from === to) throw ApiError(400, "Source and target are the same", "2900")
        val amount = c.amount("amount").setScale(2, RoundingMode.HALF_UP)
        val currency = (c.str("currency") ?: from.currency).uppercase()
        val debit = store.convert(amount, currency, from.currency)
        if (figures(u, from).freeMargin < debit) throw ApiError(400, "Insufficient free funds", "2956")
        from.balance = from.balance.subtract(debit)
        to.balance = to.balance.add(store.convert(amount, currency, to.currency))
        events?.accountChanged(u, from)
        events?.accountChanged(u, to)
        Unit
    }

    // ---- instruments ----------------------------------------------------------------------------

    get("symbol/popular") { _ ->
        store.instruments.values.filter { it.popular }.map {
            linkedMapOf("terminal_symbol" to it.symbol, "symbol_name" to it.name, "symbol_type" to it.type,
                "currency" to it.quoteCurrency, "assetType" to it.assetType, "digits" to it.digits)
        }
    }

    get("broker/symbol/filter/name") { _ -> store.symbolCategories.map { (k, v) -> linkedMapOf("code" to k, "meaning" to v) } }

    get("broker/symbol/all_for_terminal") { c ->
        store.instruments.values.map {
            linkedMapOf("symbol" to it.symbol, "name" to it.name, "type" to it.type,
                "tick_value" to tickValue(it, activeCurrency(c.me)), "lot_size" to it.lotSize.toFloat(),
                "asset_type" to it.assetType, "quote_currency" to it.quoteCurrency, "point" to it.point.toFloat(), "digits" to it.digits)
        }
    }

    get("broker/symbol/{symbol}") { c ->
        val i = instrument(c.p("symbol"))
        val open = marketOpen(i)
        linkedMapOf("symbol" to i.symbol, "symbol_name" to i.name,
            // per lot, in the active account's currency: the app multiplies it by the lots typed (AssetOperationFragment
            // investment value, limits); rounded up, so the most lots the balance allows stay within it at the server
            "margin" to orderMargin(i, BigDecimal.ONE, if (c.q("order_side") == "SELL") i.bid else i.ask,
                activeCurrency(c.me) ?: i.quoteCurrency).setScale(2, RoundingMode.UP),
            "lot_min" to lotMin(i), "lot_max" to BigDecimal(100), "lot_step" to lotMin(i), "is_buy_only" to (i.assetType == "real_stocks"),
            "is_market_open" to open, "nearest_market_opening" to (if (open) null else nextChange(i, false)),
            "nearest_market_closing" to (if (open) nextChange(i, true) else null), "ask" to i.ask, "bid" to i.bid,
            "spread" to i.spread, "tick_value" to tickValue(i, activeCurrency(c.me)), "last_update_date" to Store.iso(Date()),
            "commission" to BigDecimal.ZERO, "spread_value" to i.spreadPoints.toBigDecimal(), "stop_level" to BigDecimal.ZERO,
            "point" to i.point, "digits" to i.digits, "lot_size" to i.lotSize, "is_favourite" to (i.symbol in c.me.favourites),
            "is_real_stocks" to (i.assetType == "real_stocks"), "show_cost_warning" to (i.assetType == "cfd"))
    }

    post("broker/symbol/statistics") { c ->
        val i = instrument(c.need("symbol"))
        val now = System.currentTimeMillis()
        fun past(days: Int) = historicPrice(i.symbol, i.bid, now - days * 86_400_000L)
        fun pct(days: Int) = i.bid.subtract(past(days)).multiply(BigDecimal(100)).divide(past(days), 2, RoundingMode.HALF_UP)
        val week = (0..7).map { past(it) }
        val u = c.me
        val buyers = store.users.values.sumOf { x -> x.orders.count { it.symbol == i.symbol && it.closeTime == null && it.side == "BUY" } }.toLong()
        val sellers = store.users.values.sumOf { x -> x.orders.count { it.symbol == i.symbol && it.closeTime == null && it.side == "SELL" } }.toLong()
        val total = (buyers + sellers).coerceAtLeast(1)
        val open = marketOpen(i)
        linkedMapOf("isFavorite" to (i.symbol in u.favourites), "symbol_description_translated" to i.description,
            "performance_daily_percent" to pct(1), "performance_weekly_percent" to pct(7), "performance_monthly_percent" to pct(30),
            "performance_annual_percent" to pct(365), "isMarketOpen" to open,
            "nearestOpening" to (if (open) null else nextChange(i, false)), "nearestClosing" to (if (open) nextChange(i, true) else null),
            "performance_3_months_percent" to pct(91), "performance_3_months_price" to past(91),
            "performance_6_months_percent" to pct(182), "performance_6_months_price" to past(182),
            "performance_annual_price" to past(365), "performance_daily_price" to past(1), "performance_monthly_price" to past(30),
            "performance_weekly_price" to past(7), "symbol" to i.symbol, "buyers" to buyers, "sellers" to sellers,
            "buyers_ratio" to buyers * 100.0 / total, "sellers_ratio" to sellers * 100.0 / total,
            "followers" to store.users.values.count { i.symbol in it.favourites }.toLong(),
            "high" to week.maxOrNull(), "low" to week.minOrNull(), "symbol_description" to i.description,
            "image_url" to baseUrl + "static/" + i.symbol.lowercase() + ".png", "symbol_name" to i.name)
    }

    post("broker/symbols/market_open_times") { c ->
        (c.json.getAsJsonArray("symbols")?.map { it.asString } ?: emptyList()).mapNotNull { store.instruments[it] }.map {
            val open = marketOpen(it)
            linkedMapOf("symbol" to it.symbol, "symbol_name" to it.name, "is_market_open" to open,
                // the app reads both as dates (SymbolStatisticsMapper); none known (crypto) is the epoch
                "nearest_market_opening" to (nextChange(it, false) ?: Store.iso(Date(0))), "nearest_market_closing" to (nextChange(it, true) ?: Store.iso(Date(0))))
        }
    }

    post("broker/symbol/favourite/add") { c ->
        val i = instrument(c.need("symbol"))
        if (!c.me.favourites.add(i.symbol)) throw ApiError(400, "Already a favourite", "2900")
        Unit
    }

    post("broker/symbol/favourite/remove") { c ->
        if (!c.me.favourites.remove(c.need("symbol"))) throw ApiError(404, "Not a favourite", "404")
        Unit
    }

    get("broker/symbol/favourite/pnl/grouped") { c ->
        val groups = c.me.favourites.mapNotNull { store.instruments[it] }.groupBy { it.type }
        mapOf("favorite_symbols" to groups.map { (type, list) ->
            linkedMapOf("symbol_type_name" to (store.symbolCategories[type] ?: type), "grouped" to list.map { symbolEntity(it) })
        })
    }

    post("chart/closed") { c ->
        val bars = (c.str("bars")?.toIntOrNull() ?: 20).coerceIn(1, 500)
        val step = when (c.str("timeframe")) { "H1" -> 3_600_000L; "H4" -> 14_400_000L; "W1" -> 7 * 86_400_000L; else -> 86_400_000L }
        val now = System.currentTimeMillis()
        (c.json.getAsJsonArray("symbols")?.map { it.asString } ?: emptyList()).mapNotNull { store.instruments[it] }.map { i ->
            val closes = (bars downTo 1).map { historicPrice(i.symbol, i.bid, now - it * step) }
            val open = historicPrice(i.symbol, i.bid, now - step)
            linkedMapOf("symbol" to i.symbol, "closed" to closes,
                "last_bar" to linkedMapOf("open" to open, "high" to i.bid.max(open), "low" to i.bid.min(open), "close" to i.bid,
                    "time" to (now - now % step) / 1000))
        }
    }

    // ---- orders ---------------------------------------------------------------------------------

    get("broker/order/active_orders") { c ->
        val u = c.me
        // a user with no trading account has no orders
        val t = if (u.tradingAccounts().isEmpty()) return@get emptyList<Any>() else activeAccount(u)
        u.orders.filter { it.terminalId == t.terminalId && it.closeTime == null }.map { orderJson(u, it) }
    }

    post("broker/trade/create") { c ->
        val u = c.me
        val t = activeAccount(u)
        val i = instrument(c.need("symbol"))
        val side = c.need("type").uppercase()
        if (side != "BUY" && side != "SELL") throw ApiError(400, "type must be BUY or SELL", "2900")
        if (side == "SELL" && i.assetType == "real_stocks") throw ApiError(400, "This instrument can only be bought", "2900")
        val lots = try { BigDecimal(c.need("lots")) } catch (e: NumberFormatException) { throw ApiError(400, "lots is not a number", "2900") }
        // a market order: the app's "price" carries its per-lot margin (AssetOperationFragment), not a quote
        val o = openOrder(u, t, i, side, lots, null)
        copyToFollowers(u, o, i)
        Unit
    }

    post("broker/position/close") { c ->
        val u = c.me
        val id = c.need("platform_position_id")
        val o = u.orders.firstOrNull { it.platformOrderId == id && it.closeTime == null } ?: throw ApiError(404, "No open position $id", "404")
        closeOrder(u, o)
        for (f in store.users.values) {
            f.orders.filter { it.copiedFrom == u.id && it.closeTime == null && it.symbol == o.symbol && it.side == o.side && !it.openTime.before(o.openTime) }
                .forEach { copy -> try { closeOrder(f, copy); feedEntry(f, u, copy, "close_trade") } catch (e: ApiError) { } }
        }
        Unit
    }

    get("broker/order/closed") { c ->
        val u = c.me
        val type = c.q("p_terminal_type")
        val from = Store.parseDay(c.q("p_date_from"))
        val to = Store.parseDay(c.q("p_date_to"))?.let { if (c.q("p_date_to")!!.length <= 10) Date(it.time + 86_400_000 - 1) else it }
        val size = (c.q("p_page_size")?.toIntOrNull() ?: 20).coerceIn(1, 200)
        val pageNo = (c.q("p_page_num")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val terminals = u.tradingAccounts().filter { type.isNullOrEmpty() || it.type == type }.map { it.terminalId }.toSet()
        u.orders.filter { it.closeTime != null && it.terminalId in terminals &&
            (from == null || !it.closeTime!!.before(from)) && (to == null || !it.closeTime!!.after(to)) }
            .sortedByDescending { it.closeTime }.drop(pageNo * size).take(size).map { historyJson(u, it) }
    }

    get("broker/order") { c ->
        val u = c.me
        val id = c.q("order_id"); val pid = c.q("platform_order_id")
        if (id == null && pid == null) throw ApiError(400, "order_id or platform_order_id required", "2900")
        val o = u.orders.firstOrNull { (id != null && it.orderId == id) || (pid != null && it.platformOrderId == pid) }
            ?: throw ApiError(404, "No such order", "404")
        val i = store.instruments[o.symbol]
        val t = u.terminal(o.terminalId)
        val leader = o.copiedFrom?.let { store.users[it] }
        val open = i?.let { marketOpen(it) }
        linkedMapOf("order_id" to o.orderId, "platform_order_id" to o.platformOrderId, "type" to o.side, "symbol" to o.symbol,
            "margin" to o.margin, "swap" to BigDecimal.ZERO, "taxes" to BigDecimal.ZERO, "commission" to BigDecimal.ZERO,
            "open_time" to Store.iso(o.openTime), "close_time" to o.closeTime?.let { Store.iso(it) }, "is_closed" to (o.closeTime != null),
            "open_price" to o.openPrice, "close_price" to o.closePrice, "volume" to i?.let { contract(it, o.lots) },
            "profit" to (o.profit ?: t?.let { orderProfit(o, it.currency).setScale(2, RoundingMode.HALF_UP) }),
            "lotSize" to i?.lotSize, "name" to i?.name, "isMarketOpen" to open,
            "nearestOpening" to i?.let { if (open == true) null else nextChange(it, false) },
            "nearestClosing" to i?.let { if (open == true) nextChange(it, true) else null }, "digits" to i?.digits,
            "tickValue" to i?.let { tickValue(it, t?.currency) }, "point" to i?.point?.toFloat(),
            "is_copied" to (o.copiedFrom != null), "signal_user_id" to o.copiedFrom, "signal_user_name" to leader?.userName)
    }

    // ---- autocopy and social ----------------------------------------------------------------------

    get("autocopy/list") { c ->
        val u = c.me
        mapOf("autocopy_users" to u.autocopies.values.mapNotNull { a ->
            val leader = store.users[a.leaderId] ?: return@mapNotNull null
            val closed = leader.orders.filter { it.closeTime != null }
            val wins = closed.count { (it.profit ?: BigDecimal.ZERO).signum() > 0 }
            val lt = leader.tradingAccounts().firstOrNull()
            // user_id is the trader (Manage opens the trader by it); hit_ratio a fraction (AutocopyUserMapper)
            linkedMapOf("user_id" to leader.id, "terminal_id" to (u.activeTerminal ?: ""), "follow_user_id" to leader.id,
                "state" to (if (a.active) "R" else "S"), "username" to leader.userName, // AutocopyState codes: R copying, S stopped
                "hit_ratio" to (if (closed.isEmpty()) BigDecimal.ZERO else BigDecimal(wins).divide(BigDecimal(closed.size), 4, RoundingMode.HALF_UP)),
                "closed_profit" to closedProfit(leader).setScale(2, RoundingMode.HALF_UP),
                "active_trades" to leader.orders.count { it.closeTime == null }, "closed_trades" to closed.size,
                "advisor_currency" to (lt?.currency ?: "EUR"))
        })
    }

    post("autocopy/add") { c ->
        val u = c.me
        val leader = store.users[c.need("follow_user_id")] ?: throw ApiError(404, "No such trader", "404")
        if (leader === u) throw ApiError(400, "Cannot copy yourself", "2900")
        if (u.tradingAccounts().none { it.type == "R" }) throw ApiError(400, "A real trading account is needed", "2900")
        val amount = c.str("follow_amount")?.toBigDecimalOrNull()
        val percents = c.str("follow_percents")?.toBigDecimalOrNull()
        if (amount == null && percents == null) throw ApiError(400, "follow_amount or follow_percents required", "2900")
        if (amount != null && amount < BigDecimal(50)) throw ApiError(400, "Below the minimal autocopy amount", "2926")
        u.autocopies[leader.id] = Autocopy(leader.id, amount, percents)
        Unit
    }

    post("autocopy/stop") { c ->
        val a = c.me.autocopies[c.need("follow_user_id")]?.takeIf { it.active } ?: throw ApiError(404, "Not copying this trader", "404")
        a.active = false
        Unit
    }

    get("autocopy/log") { c ->
        val onlyFailed = c.q("only_failed")?.toBoolean() ?: false
        // "offset" carries the page number (TradingActivityFeedPagingSource), counted from 0
        val pageNo = (c.q("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val limit = (c.q("limit")?.toIntOrNull() ?: 20).coerceIn(1, 200)
        c.me.feed.filter { !onlyFailed || it["event_name"] == "missed_trade" || it["event_name"] == "ignored_trade" }
            .drop(pageNo * limit).take(limit)
    }

    get("autocopy/advisor_info/{user_id}") { c ->
        val u = c.me
        val leader = store.users[c.p("user_id")] ?: throw ApiError(404, "No such trader", "404")
        val a = u.autocopies[leader.id]?.takeIf { it.active }
        var generated = BigDecimal.ZERO
        var used = BigDecimal.ZERO
        u.orders.filter { it.copiedFrom == leader.id }.forEach {
            if (it.closeTime != null) generated = generated.add(it.profit ?: BigDecimal.ZERO) else used = used.add(it.margin)
        }
        linkedMapOf("profit_generated" to generated, "total_autocopy_margin_used" to used,
            "follow_amount" to (a?.amount ?: BigDecimal.ZERO), "follow_percents" to (a?.percents ?: BigDecimal.ZERO),
            "minimal_autocopy_amounts" to minimalAmounts(), "total_autocopiers" to followers(leader),
            "currency" to (leader.tradingAccounts().firstOrNull()?.currency ?: "EUR"), "last_achieved_badge" to null)
    }

    get("user/profile") { c ->
        val u = c.me
        val leader = store.users[c.q("trader_id") ?: ""] ?: throw ApiError(404, "No such trader", "404")
        val a = u.autocopies[leader.id]?.takeIf { it.active }
        var managed = BigDecimal.ZERO
        store.users.values.forEach { f -> f.orders.filter { it.copiedFrom == leader.id && it.closeTime == null }.forEach { managed = managed.add(it.margin) } }
        linkedMapOf("user_id" to leader.id, "user_name" to leader.userName, "is_autocopy" to (a != null), "fundsManaged" to managed,
            "profit" to closedProfit(leader), "followAmount" to a?.amount, "followPercent" to a?.percents,
            "minAmount" to minimalAmounts(), "autocopiers" to followers(leader),
            "currency" to (leader.tradingAccounts().firstOrNull()?.currency ?: "EUR"), "badgeUrl" to null, "badgeTitle" to null)
    }

    post("leaderboard/users") { c ->
        val u = c.me
        // the app's LeaderboardFilter values; all_time (or any other) counts every trade
        val since = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            when (c.str("timeframe_filter")) {
                "last_day" -> add(Calendar.DAY_OF_MONTH, -1)
                "last_week" -> add(Calendar.DAY_OF_MONTH, -7)
                "last_1_month" -> add(Calendar.MONTH, -1)
                "curr_year" -> set(get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0)
                else -> timeInMillis = 0
            }
        }.timeInMillis
        val size = (c.str("page_size")?.toIntOrNull() ?: 20).coerceIn(1, 200)
        val pageNo = (c.str("page_number")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val ranked = store.users.values.filter { it.tradingAccounts().any { t -> t.type == "R" } }
            .map { it to closedProfit(it, since) }.sortedByDescending { it.second }
        mapOf("all_users" to ranked.drop(pageNo * size).take(size).map { (x, profit) ->
            linkedMapOf("user_id" to x.id, "user_name" to x.userName, "auto_copiers" to followers(x),
                "currency" to (x.tradingAccounts().firstOrNull()?.currency ?: "EUR"),
                "secondary_data_text" to "${x.orders.count { it.closeTime != null && it.closeTime!!.time >= since }} trades",
                "calculated_value" to profit.setScale(2, RoundingMode.HALF_UP), "is_autocopy" to (u.autocopies[x.id]?.active == true))
        })
    }
}
