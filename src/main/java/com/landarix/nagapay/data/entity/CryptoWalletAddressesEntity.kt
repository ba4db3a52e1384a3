package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

data class CryptoWalletAddressesEntity(
    val cryptos: ArrayList<WalletAddress>,
    val other: ArrayList<OtherAddress>
) {
    /**
     * Only destinationTag and rateEur are nullable here; currency, address and terminalId are
     * always required.
     */
    data class WalletAddress(
        val currency: String,
        val address: String,
        @b_2("terminal_id")
        val terminalId: String,
        @b_2("destination_tag")
        val destinationTag: String?,
        @b_2("rate_eur")
        val rateEur: String?
    )

    data class OtherAddress(
        val currency: String,
        @b_2("rate_eur")
        val rateEur: String,
        @b_2("rate_gbp")
        val rateGbp: String,
        @b_2("rate_pln")
        val ratePln: String,
        @b_2("rate")
        val rateUsd: String
    )
}
