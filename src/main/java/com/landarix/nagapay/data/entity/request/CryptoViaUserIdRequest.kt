package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Amount is sent as text, not a number. confirmationType falls back to "sms" when the caller
 * leaves it out.
 */
data class CryptoViaUserIdRequest(
    @b_2("to_user_id")
    val userId: String,
    val amount: String,
    @b_2("is_fee_in_ngc")
    val isFeeInNgc: Boolean,
    @b_2("currency_code")
    val currencyCode: String,
    @b_2("terminal_id")
    val terminalId: String,
    val note: String,
    @b_2("confirmation_type")
    val confirmationType: String = "sms"
)
