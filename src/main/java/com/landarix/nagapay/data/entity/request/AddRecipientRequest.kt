/*
 * Describes a recipient to add, where only title is required and every other field defaults to
 * null.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Two fields use snake_case keys; the rest keep their Kotlin names.
 */
data class AddRecipientRequest(
    val title: String,
    val country: String? = null,
    val bic: String? = null,
    val iban: String? = null,
    val address: String? = null,
    @SerializedName("account_number") val accountNumber: String? = null,
    @SerializedName("sort_code") val sortCode: String? = null
)
