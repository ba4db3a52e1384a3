package com.landarix.nagapay.data.entity.request

import com.landarix.nagapay.presentation.entity.Currency
import com.google.gson.annotations.SerializedName as b_2

/**
 * equivalentCurrency falls back to Currency.EUR.code when the caller leaves it out.
 */
data class CryptoFeesRequest(
    @b_2("currency_code") val currencyCode: String,
    val amount: String,
    @b_2("equivalent_currency") val equivalentCurrency: String = Currency.EUR.code
)
