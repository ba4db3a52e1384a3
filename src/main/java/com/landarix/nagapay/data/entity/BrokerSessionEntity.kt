/*
 * Holds the account id that Gson reads from the account_id key.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class BrokerSessionEntity(
    @SerializedName("account_id")
    val accountId: String
)
