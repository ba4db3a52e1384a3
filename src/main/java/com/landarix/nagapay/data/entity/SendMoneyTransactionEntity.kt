/*
 * Describes a transfer to a recipient, with the amount and currency on both the sending and
 * receiving sides.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Amounts are strings, and the Kotlin names reverse the JSON word order, as amountFrom maps to
 * from_amount.
 */
data class SendMoneyTransactionEntity(
    @SerializedName("recipient_id")
    val recipientId: String,
    @SerializedName("from_amount")
    val amountFrom: String,
    @SerializedName("to_amount")
    val amountTo: String,
    @SerializedName("to_currency")
    val currencyTo: String,
    @SerializedName("from_currency")
    val currencyFrom: String
)
