/*
 * Converts a PaymentSecureMqttEventEntity into PaymentSecure, passing the card id, amount,
 * transaction id and merchant through and resolving only the currency code through
 * Currency.fromCode.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.PaymentSecureMqttEventEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.PaymentSecure

class PaymentSecureMapper : EntityMapper<PaymentSecureMqttEventEntity, PaymentSecure>() {

    override fun transform(entity: PaymentSecureMqttEventEntity): PaymentSecure {
        val cardId = entity.cardId
        val txAmount = entity.txAmount
        val txCurrency = Currency.fromCode(entity.txCurrency)
        val txId = entity.txId
        val merchant = entity.merchant

        // The arguments are passed by position, so their order must match the PaymentSecure
        // constructor.
        return PaymentSecure(
            cardId,
            txAmount,
            txCurrency,
            txId,
            merchant
        )
    }
}
