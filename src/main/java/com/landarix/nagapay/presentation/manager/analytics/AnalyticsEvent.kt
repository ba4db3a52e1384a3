/*
 * Holds one analytics event: its name, optional string parameters, and the reporter that sends it.
 */
package com.landarix.nagapay.presentation.manager.analytics

import com.landarix.nagapay.presentation.manager.analytics.reporter.AnalyticsReporter

class AnalyticsEvent(
    val analyticsReporter: AnalyticsReporter,
    val name: String,
    val parameters: Map<String, String>? = null
)
