/*
 * Pairs the current and new password, serialized under the snake_case keys current_password and
 * new_password.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String
)
