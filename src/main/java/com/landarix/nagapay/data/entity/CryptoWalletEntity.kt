package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * balance stays a String while balanceUsd is a BigDecimal; the unannotated trailing fields are
 * vars, so they can be reassigned after construction.
 */
data class CryptoWalletEntity(
    val balance: String,
    @b_2("balance_usd")
    val balanceUsd: BigDecimal,
    @b_2("is_wallet_account")
    val isWalletAccount: Boolean,
    @b_2("currency_name")
    val currencyName: String,
    @b_2("currency_code")
    val currencyCode: String,
    @b_2("image_url")
    val imageUrl: String,
    @b_2("additional_data")
    val additionalData: AdditionalData,
    @b_2("min_withdrawable_amount")
    val minWithdrawalAmount: BigDecimal?,
    var currency: String,
    var address: String?,
    var destinationTag: String?,
    var terminalId: String?,
    var rateEur: String?,
    var exchangeList: ArrayList<String>
) {
    /**
     * address is a var and price a val; both may be null.
     */
    data class AdditionalData(
        var address: String?,
        val price: Price?
    )

    data class Price(
        val price: BigDecimal?,
        @b_2("percent_change_24h")
        val percentChange: BigDecimal?
    )
}
