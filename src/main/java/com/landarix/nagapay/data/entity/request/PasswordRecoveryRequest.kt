/*
 * Request body carrying only the login for a password recovery call.
 */
package com.landarix.nagapay.data.entity.request

data class PasswordRecoveryRequest(
    val login: String
)
