package com.landarix.nagapay.data.entity.request

import t9.b_2

/**
 * Set flexible
 * @property isFlexible Boolean
 * @constructor
 */
data class SetFlexibleRequest (
    @b_2("is_flexible")
    val isFlexible: Boolean
)
