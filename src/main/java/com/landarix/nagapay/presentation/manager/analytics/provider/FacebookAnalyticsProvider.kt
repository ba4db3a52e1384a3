package com.landarix.nagapay.presentation.manager.analytics.provider

import android.content.Context
import androidx.activity.result.d_2
import com.facebook.appevents.AppEventsLogger
import m4.b_2

/**
 * Sends events and the user id to Facebook app events. The logger is built lazily, so context is
 * first used on the first log call.
 */
class FacebookAnalyticsProvider(private val context: Context) : AnalyticsProvider {
    private val logger by lazy { AppEventsLogger(context, null, null, null) }

    override fun log(name: String, params: Map<String, String>?) {
        if (params == null) {
            val loggerImpl = logger.a
            // Guarded call: failures are handed to the crash handler instead of being thrown
            if (!e5.a_2.b(loggerImpl)) {
                try {
                    loggerImpl.d(name, null)
                } catch (e: Throwable) {
                    e5.a_2.a(e, loggerImpl)
                }
            }
        } else {
            // Each entry becomes a pair, passed as varargs to d_2.b. Keys come from a Map, so none
            // repeat.
            val map = params.map { Pair(it.key, it.value) }
            logger.a.d(
                name,
                d_2.b(*map.toTypedArray())
            )
        }
    }

    override fun setUserId(id: String?) {
        if (id == null) {
            b_2.b(null)
        } else {
            b_2.b(id)
        }
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        // Not tracked by this provider
    }
}
