/*
 * Existence-check body in which each identifier is optional; phoneNumber and userName are sent
 * under snake_case keys.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class UserExistsRequest(
    val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("user_name") val userName: String? = null,
)
