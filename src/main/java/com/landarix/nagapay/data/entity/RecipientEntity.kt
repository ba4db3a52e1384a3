/*
 * Holds a saved payment recipient. It has fields for both IBAN and BIC and for sort code and
 * account number. Unannotated fields use their own names as JSON keys.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class RecipientEntity(
    @SerializedName("recipient_id")
    val id: String,
    val title: String,
    val country: String,
    val iban: String,
    val bic: String,
    val address: String,
    @SerializedName("sort_code")
    val sortCode: String,
    @SerializedName("account_number")
    val accountNumber: String,
)
