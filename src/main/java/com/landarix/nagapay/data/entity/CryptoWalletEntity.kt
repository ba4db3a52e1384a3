/*
 * Gson model of one crypto wallet: the balance as a string, the USD balance and minimum withdrawal
 * as BigDecimal, and nested address and price data.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The last six properties are var and have no SerializedName, so they read JSON keys of the same
 * name and can be reassigned after parsing.
 */
data class CryptoWalletEntity(
    val balance: String,
    @SerializedName("balance_usd")
    val balanceUsd: BigDecimal,
    @SerializedName("is_wallet_account")
    val isWalletAccount: Boolean,
    @SerializedName("currency_name")
    val currencyName: String,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("additional_data")
    val additionalData: AdditionalData,
    @SerializedName("min_withdrawable_amount")
    val minWithdrawalAmount: BigDecimal?,
    var currency: String,
    var address: String?,
    var destinationTag: String?,
    var terminalId: String?,
    var rateEur: String?,
    var exchangeList: ArrayList<String>
) {
    data class AdditionalData(
        var address: String?,
        val price: Price?
    )

    /**
     * The key percent_change_24h maps to percentChange, and both values may be null.
     */
    data class Price(
        val price: BigDecimal?,
        @SerializedName("percent_change_24h")
        val percentChange: BigDecimal?
    )
}
