package app.kyc

/**
 * Price-history requests of the wallet chart.
 */
object ChartSettings {
    /** Sent as the broker server id of the chart's history requests (same server as HistoryDefaults). */
    const val maxCount: Int = HistoryDefaults.historyRequestParam
}
