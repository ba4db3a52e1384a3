/*
 * Plan selection body; promo defaults to null, so callers may omit it.
 */
package com.landarix.nagapay.data.entity.request

data class RegisterPlanRequest(
    val level: String,
    val payment: String,
    val promo: String? = null
)
