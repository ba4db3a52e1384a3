/*
 * Returns the connection's peer certificates cast to X509Certificate; !! throws when there is no
 * handshake.
 */
package app.route

import okhttp3.internal.connection.RealConnection
import java.security.cert.X509Certificate

internal class PeerCertificates(private val connection: RealConnection) : () -> List<X509Certificate> {
    override fun invoke() = connection.handshake()!!.peerCertificates.map { it as X509Certificate }
}
