/*
 * Fans each call out to every provider given to the constructor, in argument order, handing an
 * event over as its name and parameters.
 */
package com.landarix.nagapay.presentation.manager.analytics.reporter

import com.landarix.nagapay.presentation.manager.analytics.AnalyticsEvent
import com.landarix.nagapay.presentation.manager.analytics.provider.AnalyticsProvider

class NagaAnalyticsReporter(vararg providers: AnalyticsProvider) : AnalyticsReporter {
    private val providers: Array<out AnalyticsProvider> = providers

    override fun log(event: AnalyticsEvent) {
        // With no providers nothing is sent, and an exception from one provider stops the
        // providers after it.
        for (provider in providers) {
            provider.log(event.name, event.parameters)
        }
    }

    override fun setUserId(id: String?) {
        for (provider in providers) {
            provider.setUserId(id)
        }
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        for (provider in providers) {
            provider.setUserProperty(propertyName, propertyValue)
        }
    }
}
