package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Flags telling whether a user name, an email or a phone number is already taken.
 */
data class UserExistsEntity(
    @SerializedName("is_used_user_name") val isUsedUserName: Boolean,
    @SerializedName("is_used_email") val isUsedEmail: Boolean,
    @SerializedName("is_used_phone_number") val isUsedPhoneNumber: Boolean,
)
