package app.kyc

/**
 * Price-history requests of the crypto tab.
 */
object HistoryDefaults {
    /** Sent as the broker server id of the wallets' 30-day history requests. */
    const val historyRequestParam: Int = 3
}
