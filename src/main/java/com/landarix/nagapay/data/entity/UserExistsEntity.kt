package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Data class: results with the same three flags compare equal.
 */
data class UserExistsEntity(
    @b_2("is_used_user_name") val isUsedUserName: Boolean,
    @b_2("is_used_email") val isUsedEmail: Boolean,
    @b_2("is_used_phone_number") val isUsedPhoneNumber: Boolean,
)
