package com.landarix.nagapay.presentation.manager.analytics.provider

import androidx.camera.camera2.internal.k1_2
import io.branch.referral.Branch
import io.branch.referral.Defines
import io.branch.referral.c0_2
import io.branch.referral.e0_2
import io.branch.referral.util.a_2
import app.common.x0_2
import org.json.JSONException

/**
 * Sends events and identity changes to Branch. User properties are ignored.
 */
class BranchAnalyticsProvider : AnalyticsProvider {
    override fun log(name: String, params: Map<String, String>?) {
        val event = a_2(name)
        if (params != null) {
            val paramsIterator: Iterator<Map.Entry<String, String>> = params.entries.iterator()
            while (paramsIterator.hasNext()) {
                val entry = paramsIterator.next()
                val key = entry.key
                val value = entry.value
                // A key that fails to store is printed and skipped, and the remaining entries are
                // still added.
                try {
                    event.e.put(key, value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        val context = Branch.g().d
        // event.b alone picks the request path: standard when true, custom otherwise.
        val reqType =
            if (event.b) Defines.RequestPath.TrackStandardEvent else Defines.RequestPath.TrackCustomEvent
        if (Branch.g() != null) {
            Branch.g().i(event.a_3(context, reqType))
        }
    }

    override fun setUserId(id: String?) {
        // A non-null id sets the identity. A null id logs out instead.
        if (id != null) {
            val branch = Branch.g()
            val identityRequest = c0_2(branch.d, null, id)
            // A request is sent only when both checks fail. Otherwise nothing is queued, and at
            // most the callback is answered locally.
            if (!identityRequest.g && !identityRequest.t(branch.d)) {
                branch.i(identityRequest)
            } else {
                // The identity is already set: report the current referring params directly
                var sameIdentity = true
                try {
                    val identity = identityRequest.a.getString(Defines.Jsonkey.Identity.key)
                    // A missing identity, or one that differs from identityRequest.c.m(), counts
                    // as a mismatch, so the callback is not invoked.
                    if (identity == null || identity != identityRequest.c.m()) {
                        sameIdentity = false
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A JSON error is treated as a mismatch, so the callback is skipped.
                    sameIdentity = false
                }
                if (sameIdentity) {
                    val instance = Branch.x
                    val callback = identityRequest.i
                    if (callback != null) {
                        val referringParams = instance.e(instance.b.q())
                        (callback as k1_2).g(referringParams, null)
                    }
                }
            }
        } else {
            val branch = Branch.g()
            val logoutRequest = e0_2(branch.d, null)
            // When g is set, the logout does nothing here.
            if (!logoutRequest.g) {
                if (!logoutRequest.c(branch.d)) {
                    val callback = logoutRequest.i
                    // If the check fails, the callback, if any, gets a logout failure with code
                    // -102, and no request is queued.
                    callback?.a(false, x0_2("Logout failed", -102))
                } else {
                    branch.i(logoutRequest)
                }
            }
        }
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        // Not tracked by this provider
    }
}
