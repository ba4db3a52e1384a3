package app.kyc

/**
 * Which trading platform a broker server runs (trading accounts carry the server id).
 */
object BrokerServers {
    val mt4ServerIds: Set<Int> = setOf(1, 2)

    val mt5ServerIds: Set<Int> = setOf(3, 4)
}
