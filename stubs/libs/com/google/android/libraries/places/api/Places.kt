// Stand-in for the Google Places SDK, written for this build from the app's calls: the served 6.x SDK has neither
// Places.initialize nor the current-place calls, and the real service can't be reached here. It answers the
// current-place question from a few built-in places, nearest to the device's last known location.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        checkNotNull(apiKey) { "Places must be initialized first." }
        return PlacesClient(context.applicationContext)
    }
}
