package com.landarix.nagapay.presentation.manager.analytics.provider

import android.content.Context
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger

/**
 * Sends events and the user id to Facebook app events. The logger is built lazily, so context is
 * first used on the first log call.
 */
class FacebookAnalyticsProvider(private val context: Context) : AnalyticsProvider {
    private val logger by lazy { AppEventsLogger.newLogger(context) }

    override fun log(name: String, params: Map<String, String>?) {
        if (params == null) {
            logger.logEvent(name)
        } else {
            // Each entry becomes a pair, passed as varargs to bundleOf. Keys come from a Map, so
            // none repeat.
            val map = params.map { Pair(it.key, it.value) }
            logger.logEvent(
                name,
                bundleOf(*map.toTypedArray())
            )
        }
    }

    override fun setUserId(id: String?) {
        if (id == null) {
            AppEventsLogger.setUserID(null)
        } else {
            AppEventsLogger.setUserID(id)
        }
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        // Not tracked by this provider
    }
}
