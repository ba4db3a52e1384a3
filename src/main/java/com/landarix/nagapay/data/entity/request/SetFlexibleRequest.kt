package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Set flexible
 * @property isFlexible Boolean
 * @constructor
 */
data class SetFlexibleRequest (
    @SerializedName("is_flexible")
    val isFlexible: Boolean
)
