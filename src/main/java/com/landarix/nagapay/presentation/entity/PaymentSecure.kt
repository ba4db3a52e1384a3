/*
 * Carries one card transaction's amount, currency, id and merchant; Parcelize generates the
 * Parcelable code.
 */
package com.landarix.nagapay.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class PaymentSecure (
    val cardId: Long,
    val txAmount: BigDecimal,
    val txCurrency: Currency,
    val txId: String,
    val merchant: String
) : Parcelable
