/*
 * Carries a single url string read from a response body.
 */
package com.landarix.nagapay.data.entity

data class AutologinEntity(
    val url: String
)
