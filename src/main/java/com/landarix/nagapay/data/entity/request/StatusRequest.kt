package com.landarix.nagapay.data.entity.request

/**
 * Api status
 * @property code String
 * @property value Boolean
 * @constructor
 */
data class StatusRequest (
    val code: String,
    val value: Boolean
)
