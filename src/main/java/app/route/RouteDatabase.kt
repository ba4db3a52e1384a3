package app.route

import okhttp3.Route

/** A blacklist of failed routes to avoid when creating a new route. */
class RouteDatabase {
    /**
     * A plain mutable set that is not synchronized; each route is recorded at most once.
     */
    val failedRoutes = mutableSetOf<Route>()
}
