package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null, so each must be supplied at construction.
 */
data class ChangePasswordRequest(
    @b_2("current_password") val currentPassword: String,
    @b_2("new_password") val newPassword: String
)
