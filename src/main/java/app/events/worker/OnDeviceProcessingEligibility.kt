/*
 * Decides whether on-device event processing is on. It requires that event and data usage is not
 * limited, that data processing is not restricted, and that the remote service reports itself
 * available. The checks run inside CrashShield guards, and any shielding or thrown error yields
 * false.
 */
package app.events.worker

import app.crash.CrashShield
import com.facebook.FacebookSdk
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

/**
 * Helper class for determining if on-device event processing should be enabled.
 */
object OnDeviceProcessingEligibility {

    @JvmField
    val EXEMPTION_EVENT_NAMES: Set<String> = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    fun isEnabled(): Boolean {
        if (CrashShield.isShielded(OnDeviceProcessingEligibility::class.java)) return false
        return try {
            var enabled = false
            // Both restrictions are checked before the service lookup, so a restricted app never
            // queries whether the service is available.
            if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) &&
                !com.facebook.internal.Utility.isDataProcessingRestricted
            ) {
                // Availability of the remote service is looked up once and cached
                var serviceAvailable = false
                if (!CrashShield.isShielded(RemoteServiceWrapper::class.java)) {
                    try {
                        serviceAvailable = RemoteServiceWrapper.isServiceAvailable()
                    } catch (th: Throwable) {
                        CrashShield.report(th, RemoteServiceWrapper::class.java)
                        // An exception from the availability check counts as unavailable, which
                        // leaves enabled false.
                        serviceAvailable = false
                    }
                }
                if (serviceAvailable) {
                    enabled = true
                }
            }
            enabled
        } catch (th: Throwable) {
            CrashShield.report(th, OnDeviceProcessingEligibility::class.java)
            false
        }
    }
}
