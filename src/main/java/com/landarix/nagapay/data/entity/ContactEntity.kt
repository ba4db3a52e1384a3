/*
 * Holds one contact read from JSON by Gson; SerializedName binds the snake_case keys to these
 * properties.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * First and last name alone may be null.
 */
data class ContactEntity(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("user_name")
        val userName: String,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("phone_number")
        val phoneNumber: String,
        val currency: String
)
