/*
 * Sends an event through the reporter the event itself carries.
 */
@file:JvmName("AnalyticsEventKt")

package com.landarix.nagapay.presentation.manager.analytics

fun log(event: AnalyticsEvent) {
    event.analyticsReporter.log(event)
}
