package app.route

import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.Proxy

internal class ProxyResolver(
  private val selector: RouteSelector,
  private val proxy: Proxy?,
  private val url: HttpUrl
) : () -> List<Proxy> {

    override fun invoke(): List<Proxy> {
        return if (proxy != null) {
            // If the user specifies a proxy, try that and only that.
            listOf(proxy)
        } else {
            selectFromAddresses()
        }
    }

    private fun selectFromAddresses() : List<Proxy> {
        // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
        val uri = url.toUri()
        // java.net.URI gives a null host when it cannot parse one, so connect directly.
        if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

        // A null or empty answer from the selector falls back to a direct connection, so the list
        // is never empty.
        return selector.address.proxySelector.select(uri)
            ?.let { if (it.isEmpty()) create() else it.toImmutableList() }
            ?: create()
    }


    private fun create() : List<Proxy> = immutableListOf(Proxy.NO_PROXY)

}
