/*
 * Carries a deeplink's bank_id, request_id and request_token, registered under the open-banking
 * path name through its DeeplinkEntity base.
 */
package com.landarix.nagapay.data.entity

import com.landarix.nagapay.presentation.entity.DeeplinkPath
import com.google.gson.annotations.SerializedName

data class OpenBankingDeeplinkEntity(
    @field:SerializedName("bank_id")
    val bankId: String,
    @field:SerializedName("request_id")
    val requestId: String,
    @field:SerializedName("request_token")
    val requestToken: String,
) : DeeplinkEntity(DeeplinkPath.OPEN_BANKING.pathName)
