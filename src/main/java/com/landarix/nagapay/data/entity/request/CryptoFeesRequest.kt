/*
 * Request body for a crypto fee query, with the currency code and amount both sent as strings.
 */
package com.landarix.nagapay.data.entity.request

import com.landarix.nagapay.presentation.entity.Currency
import com.google.gson.annotations.SerializedName

data class CryptoFeesRequest(
    @SerializedName("currency_code") val currencyCode: String,
    val amount: String,
    @SerializedName("equivalent_currency") val equivalentCurrency: String = Currency.EUR.code
)
