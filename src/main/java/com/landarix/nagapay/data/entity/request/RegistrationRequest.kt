/*
 * Gson body for creating an account; multi-word properties map to snake_case keys through
 * SerializedName, and the rest keep their Kotlin names.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * gender is an Int and birthDate a String, so the caller formats both before building this.
 */
data class RegistrationRequest(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("birth_date")
    val birthDate: String,
    @SerializedName("phone_code")
    val phoneCode: String,
    val country: String,
    val nationality: String,
    val email: String,
    val tel: String,
    val zipcode: String,
    val address1: String,
    val address2: String,
    val city: String,
    val gender: Int,
    val password: String
)
