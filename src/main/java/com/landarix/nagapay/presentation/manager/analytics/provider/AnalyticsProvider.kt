/*
 * Contract each analytics backend implements for named events, user id and user properties.
 */
package com.landarix.nagapay.presentation.manager.analytics.provider

interface AnalyticsProvider {
    fun log(name: String, params: Map<String, String>?)
    fun setUserId(id: String?)
    fun setUserProperty(propertyName: String, propertyValue: String)
}
