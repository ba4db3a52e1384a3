/*
 * WebSocket stream pair whose close hands completion to the exchange rather than closing the
 * source and sink itself.
 */
package app.route

import okhttp3.internal.connection.Exchange
import okhttp3.internal.ws.RealWebSocket
import okio.BufferedSink
import okio.BufferedSource

/** WebSocket streams that complete the exchange when they are closed. */
internal class ExchangeStream(
  private val connection: Exchange,
  private val bodySource: BufferedSource,
  private val bodySink: BufferedSink,
  isClientStream: Boolean, superSource: BufferedSource, superSink: BufferedSink
) : RealWebSocket.Streams(isClientStream, superSource, superSink) {
    override fun close() {
        // Passes -1 as the byte count, marks both response and request done, and reports no
        // exception.
        connection.bodyComplete(-1L, true, true, null)
    }
}
