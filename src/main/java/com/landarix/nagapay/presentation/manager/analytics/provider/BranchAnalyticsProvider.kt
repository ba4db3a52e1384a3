package com.landarix.nagapay.presentation.manager.analytics.provider

import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent
import org.json.JSONException

/**
 * Sends events and identity changes to Branch. User properties are ignored.
 */
class BranchAnalyticsProvider : AnalyticsProvider {
    override fun log(name: String, params: Map<String, String>?) {
        val event = BranchEvent(name)
        if (params != null) {
            val paramsIterator: Iterator<Map.Entry<String, String>> = params.entries.iterator()
            while (paramsIterator.hasNext()) {
                val entry = paramsIterator.next()
                val key = entry.key
                val value = entry.value
                // A key that fails to store is printed and skipped, and the remaining entries are
                // still added.
                try {
                    event.addCustomDataProperty(key, value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        val context = Branch.getInstance().applicationContext
        // logEvent picks the request path (standard or custom event) and queues the request only
        // while a Branch instance exists.
        event.logEvent(context)
    }

    override fun setUserId(id: String?) {
        // A non-null id sets the identity (Branch answers locally when it is already set). A null
        // id logs out instead.
        if (id != null) {
            Branch.getInstance().setIdentity(id)
        } else {
            Branch.getInstance().logout()
        }
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        // Not tracked by this provider
    }
}
