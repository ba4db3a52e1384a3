package app.route

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
  val address: Address,
  val routeDatabase: RouteDatabase,
  val call: Call,
  val eventListener: EventListener
) {

    private var proxies: List<Proxy> = emptyList()
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    val deferredRoutes = mutableListOf<Route>()

    private var nextProxyIndex = 0

    init {
        // Proxies are resolved here, when the selector is constructed, so iteration starts with a
        // filled list.
        resetNextProxy(address.url, address.proxy)
    }

    /**
     * Prepares the proxy servers to try by drawing from [Address.proxySelector], and
     * implicitly the Java proxy property.
     */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        proxies = ProxyResolver(this,proxy,url).invoke()
        // Restart from the first proxy whenever the list is replaced.
        nextProxyIndex = 0
    }

    /** Returns true if there's another set of routes to attempt. */
    operator fun hasNext(): Boolean {
        // Deferred routes keep this true even after every proxy has been used.
        return hasNextProxy() || deferredRoutes.isNotEmpty()
    }

    private fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }

    /** A set of selected Routes. */
    class RouteSelection(val routes: List<Route>) {
        var nextIndex = 0

        operator fun hasNext(): Boolean = nextIndex < routes.size

        operator fun next(): Route {
            if (!hasNext()) throw NoSuchElementException()
            // Post-increment returns the current route and then advances, so each route is handed
            // out once.
            return routes[nextIndex++]
        }
    }

}
