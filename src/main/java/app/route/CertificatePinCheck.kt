/*
 * Wraps a pinner, handshake and address as a no-argument function that returns the cleaned peer
 * certificate chain.
 */
package app.route

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import java.security.cert.Certificate

internal class CertificatePinCheck(
  private val certificatePinner: CertificatePinner,
  private val handshake: Handshake,
  private val address: Address
) : () -> List<Certificate> {

    override fun invoke(): List<Certificate> {
        // The !! throws if PinnerCleaner.of returns null for this pinner.
        return PinnerCleaner.of(certificatePinner)!!.clean(handshake.peerCertificates, address.url.host)
    }

}
