package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * Only currency, date, status and amountText are non-null. amount is BigDecimal.ZERO when omitted,
 * and date stays a String.
 */
data class CryptoTransactionEntity(
    @field:b_2("user_withdrawal_id")
    val withdrawalId: String?,
    @field:b_2("payment_method")
    val paymentMethod: String?,
    @field:b_2("user_id")
    val userId: String?,
    @field:b_2("currency_name")
    val currencyName: String?,
    @field:b_2("image_url")
    val imageUrl: String?,
    val currency: String,
    val amount: BigDecimal = BigDecimal.ZERO,
    @field:b_2("creation_date")
    val date: String,
    @field:b_2("transaction_url")
    val transactionUrl: String?,
    val status: String,
    val description: String?,
    @field:b_2("amount_text")
    val amountText: String,
    @field:b_2("payment_id")
    val paymentId: String?
)
