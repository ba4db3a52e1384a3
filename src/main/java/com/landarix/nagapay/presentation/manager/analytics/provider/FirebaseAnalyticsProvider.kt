/*
 * Forwards events, user id and user properties to Firebase Analytics, copying each string
 * parameter of an event into a Bundle.
 */
package com.landarix.nagapay.presentation.manager.analytics.provider

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsProvider : AnalyticsProvider {
    override fun log(name: String, params: Map<String, String>?) {
        val firebaseAnalytics = Firebase.analytics
        val bundle: Bundle = Bundle().apply {
            // A null map still logs the event, just with an empty Bundle.
            if (params != null) {
                for ((key, value) in params) {
                    putString(key, value)
                }
            }
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun setUserId(id: String?) {
        val firebaseAnalytics = Firebase.analytics
        // A null id is passed straight through to Firebase.
        firebaseAnalytics.setUserId(id)
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        val firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setUserProperty(propertyName, propertyValue)
    }
}
