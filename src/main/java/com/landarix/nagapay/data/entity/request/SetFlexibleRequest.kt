package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Set flexible
 * @property isFlexible Boolean
 * @constructor
 */
data class SetFlexibleRequest (
    @b_2("is_flexible")
    val isFlexible: Boolean
)
