package com.landarix.nagapay.data.entity

import com.landarix.nagapay.presentation.entity.DeeplinkPath
import com.google.gson.annotations.SerializedName as b_2

/**
 * Always passes DeeplinkPath.OPEN_BANKING's pathName, so every instance carries that same path.
 */
data class OpenBankingDeeplinkEntity(
    @field:b_2("bank_id")
    val bankId: String,
    @field:b_2("request_id")
    val requestId: String,
    @field:b_2("request_token")
    val requestToken: String,
) : DeeplinkEntity(DeeplinkPath.OPEN_BANKING.pathName)
