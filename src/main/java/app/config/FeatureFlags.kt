package app.config

/**
 * Switches the app reads at run time. The feature switches default to on; the two start-up flags
 * are raised by the launch screen, so an activity the system restores into a fresh process (where
 * the launcher never ran) sees isReady false and restarts the app from the launcher.
 */
object FeatureFlags {

    /** Builds the four bottom tabs of the main screen. */
    @JvmField
    var bottomNavEnabled: Boolean = true

    /** Connects the live-events (MQTT) client and deep links from the main screen. */
    @JvmField
    var mqttEnabled: Boolean = true

    /** Lets the pay screen set its navigation graph. */
    @JvmField
    var enabled: Boolean = true

    /** True once the launcher has started the app in this process. */
    @JvmField
    var isReady: Boolean = false

    /**
     * Set by the launcher on start: analytics collection may run. Raising it also marks the
     * process as started ([isReady]).
     */
    var enableAnalyticsCollector: Boolean = false
        set(value) {
            field = value
            if (value) isReady = true
        }
}
