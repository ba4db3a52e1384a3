/*
 * Open base for MQTT events, so subclasses can override the event name.
 */
package com.landarix.nagapay.data.entity

open class MqttEventEntity(open val event: String)
