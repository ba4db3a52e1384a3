/*
 * Maps incoming event names to known event kinds and returns NONE for any name it does not
 * recognise.
 */
package com.landarix.nagapay.presentation.entity

enum class MqttEvent(val eventName: String) {
    CARD_TRACKING_NUMBER_UPDATE("card_tracking_number_updated"),
    PAYMENT_SECURE_CONFIRMATION_UPDATE("naga_pay_3ds_confirmation_request"),
    NONE("");

    companion object {

        /**
         * Built once from all constants keyed by eventName, which gives a single map lookup in of.
         */
        private val map = MqttEvent.values().associateBy(MqttEvent::eventName)

        fun of(event: String): MqttEvent = map[event] ?: NONE
    }
}
