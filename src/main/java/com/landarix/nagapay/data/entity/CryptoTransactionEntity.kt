/*
 * Describes one crypto transaction as Gson parses it from JSON, with snake_case keys mapped to the
 * property names. The nullable fields may be missing or null in the payload, while currency, date,
 * status and amountText are declared non-null.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CryptoTransactionEntity(
    @field:SerializedName("user_withdrawal_id")
    val withdrawalId: String?,
    @field:SerializedName("payment_method")
    val paymentMethod: String?,
    @field:SerializedName("user_id")
    val userId: String?,
    @field:SerializedName("currency_name")
    val currencyName: String?,
    @field:SerializedName("image_url")
    val imageUrl: String?,
    val currency: String,
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:SerializedName("creation_date")
    val date: String,
    @field:SerializedName("transaction_url")
    val transactionUrl: String?,
    val status: String,
    val description: String?,
    @field:SerializedName("amount_text")
    val amountText: String,
    @field:SerializedName("payment_id")
    val paymentId: String?
)
