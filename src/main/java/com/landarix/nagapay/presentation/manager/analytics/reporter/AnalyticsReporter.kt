/*
 * Contract the app calls to report AnalyticsEvent objects, user id and user properties.
 */
package com.landarix.nagapay.presentation.manager.analytics.reporter

import com.landarix.nagapay.presentation.manager.analytics.AnalyticsEvent

interface AnalyticsReporter {
    fun log(event: AnalyticsEvent)
    fun setUserId(id: String?)
    fun setUserProperty(propertyName: String, propertyValue: String)
}
