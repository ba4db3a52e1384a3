/*
 * Describes one country as Gson reads it from JSON, carrying its codes, name, phone code, a tier
 * number and several block and visibility flags.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * code and name carry no SerializedName, so their JSON keys equal the property names; only the
 * alternate codes and phone code are nullable.
 */
data class CountryEntity(
        @SerializedName("country_id")
        val countryID: Int,
        val code: String,
        @SerializedName("code_a3")
        val codeA3: String? = null,
        @SerializedName("code_num")
        val codeNum: String? = null,
        val name: String,
        @SerializedName("is_blocked_demo")
        val isBlockedDemo: Boolean,
        @SerializedName("is_blocked_real")
        val isBlockedReal: Boolean,
        @SerializedName("is_blocked_ico_registration")
        val isBlockedIcoRegistration: Boolean,
        @SerializedName("is_blocked_ico_verification")
        val isBlockedIcoVerification: Boolean,
        @SerializedName("is_eu")
        val isEu: Boolean,
        @SerializedName("phone_code")
        val phoneCode: String? = null,
        @SerializedName("is_visible")
        val isVisible: Boolean,
        @SerializedName("tier_num")
        val tierNum: Long
)
