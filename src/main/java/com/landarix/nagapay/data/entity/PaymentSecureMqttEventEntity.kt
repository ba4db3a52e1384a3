/*
 * Describes a card payment that awaits secure confirmation, with its transaction id, amount,
 * currency and merchant read from JSON. The constructor passes the
 * PAYMENT_SECURE_CONFIRMATION_UPDATE event name up to MqttEventEntity, so each instance carries
 * that event type.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import com.landarix.nagapay.presentation.entity.MqttEvent
import java.math.BigDecimal

/**
 * BigDecimal keeps the amount exact and free of binary floating-point rounding.
 */
data class PaymentSecureMqttEventEntity(
    @SerializedName("card_id")
    val cardId: Long,
    @SerializedName("tx_amount")
    val txAmount: BigDecimal,
    @SerializedName("tx_currency")
    val txCurrency: String,
    @SerializedName("tx_id")
    val txId: String,
    val merchant: String
) : MqttEventEntity(MqttEvent.PAYMENT_SECURE_CONFIRMATION_UPDATE.eventName)
