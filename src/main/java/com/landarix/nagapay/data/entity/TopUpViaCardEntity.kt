/*
 * Holds the single url value Gson reads from JSON for a card top-up.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class TopUpViaCardEntity(
    @field:SerializedName(value = "url")
    val url: String
)
