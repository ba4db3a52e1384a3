package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * codeA3, codeNum and phoneCode may be omitted and default to null; blocking is tracked separately
 * for demo, real, ICO registration and ICO verification.
 */
data class CountryEntity(
        @b_2("country_id")
        val countryID: Int,
        val code: String,
        @b_2("code_a3")
        val codeA3: String? = null,
        @b_2("code_num")
        val codeNum: String? = null,
        val name: String,
        @b_2("is_blocked_demo")
        val isBlockedDemo: Boolean,
        @b_2("is_blocked_real")
        val isBlockedReal: Boolean,
        @b_2("is_blocked_ico_registration")
        val isBlockedIcoRegistration: Boolean,
        @b_2("is_blocked_ico_verification")
        val isBlockedIcoVerification: Boolean,
        @b_2("is_eu")
        val isEu: Boolean,
        @b_2("phone_code")
        val phoneCode: String? = null,
        @b_2("is_visible")
        val isVisible: Boolean,
        @b_2("tier_num")
        val tierNum: Long
)
