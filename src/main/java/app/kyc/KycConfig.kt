package app.kyc

import config.ApiConfig

/**
 * Settings of the live-events client.
 */
object KycConfig {
    /** The broker the MQTT client connects to (a setting, see ApiConfig). */
    val mqttServerUri: String
        get() = ApiConfig.mqttBrokerUri
}
