package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only firstName and lastName may be omitted; they default to null.
 */
data class ContactEntity(
        @b_2("user_id")
        val userId: String,
        @b_2("user_name")
        val userName: String,
        @b_2("first_name")
        val firstName: String? = null,
        @b_2("last_name")
        val lastName: String? = null,
        @b_2("phone_number")
        val phoneNumber: String,
        val currency: String
)
