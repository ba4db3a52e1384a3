package com.landarix.nagapay.presentation.manager.analytics.provider

import android.os.Bundle
import q9.c_2

class FirebaseAnalyticsProvider : AnalyticsProvider {
    override fun log(name: String, params: Map<String, String>?) {
        // The instance is looked up again on every call rather than kept in a field.
        val firebaseAnalytics = k8.a_2.a(b9.a_2.a)
        val bundle: Bundle = c_2(12).apply {
            if (params != null) {
                for ((key, value) in params) {
                    (h as Bundle).putString(key, value)
                }
            }
        }.h as Bundle
        firebaseAnalytics.a.zzx(name, bundle)
    }

    override fun setUserId(id: String?) {
        val firebaseAnalytics = k8.a_2.a(b9.a_2.a)
        firebaseAnalytics.a.zzM(id)
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        val firebaseAnalytics = k8.a_2.a(b9.a_2.a)
        firebaseAnalytics.a.zzN(null, propertyName, propertyValue, false)
    }
}
