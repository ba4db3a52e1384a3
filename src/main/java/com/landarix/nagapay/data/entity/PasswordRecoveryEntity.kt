/*
 * Holds the nullable user id from a password-recovery JSON payload.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class PasswordRecoveryEntity(
    @SerializedName("user_id")
    val userId: String?
)
