package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Equality and hashCode include the var properties, so changing firstName, email or nationality
 * alters the hash of an instance already used as a map key.
 */
data class UserEntity(
    @b_2("user_id") val userId: String?,
    @b_2("user_name") val userName: String,
    @b_2("first_name") var firstName: String?,
    @b_2("last_name") var lastName: String?,
    @b_2("phone_number") val phoneNumber: String?,
    @b_2("phone_number_confirmed") val isPhoneNumberConfirmed: Boolean?,
    @b_2("is_eu") val isEu: Boolean,
    @b_2("birth_date") val birthDate: String?,
    @b_2("nagapay_status") val nagaPayStatus: String?,
    @b_2("user_bo_status") val tradingStatus: String?,
    @b_2("intercom_hash") val intercomHash: String?,
    @b_2("is_flexible") val isFlexible: Boolean?,
    @b_2("reject_reason") val rejectReason: String?,
    @b_2("premium_promo") val premiumPromo: String?,
    @b_2("suitability_score") val suitabilityScore: Double?,
    @b_2("reassessment_required") val isReassessmentRequired: Boolean?,
    @b_2("last_kyc_date") val lastKycDate: String?,
    @b_2("accepted_risks") val acceptedRisks: Boolean?,
    var email: String?,
    val language: String?,
    val gender: String?,
    var nationality: String?,
    var fullNationality: CountryEntity?,
    val title: String?,
    val platform: String?,
    val address: Address?,
    @b_2("documents_required") val documentsRequired: Documents?,
    @b_2("user_plan") val userPlan: Plan?,
    @b_2("contis_data") val contisData: Contis?,
) {

    /**
     * These nested classes are not data classes, so UserEntity equality compares Address,
     * Documents, Plan and Contis by reference; identical nested values in separate objects make
     * two users unequal.
     */
    class Address (
        val country: String?,
        var fullCountry: CountryEntity?,
        val city: String?,
        val zip: String?,
        val address1: String?,
        val address2: String?
    )

    class Documents (
        val poi: Boolean,
        var address: Boolean,
        val selfie: Boolean
    )

    class Plan (
        val level: String?,
        var payment: String?
    )

    class Contis (
        val status: Int,
        @b_2("account_number") val accountNumber: String?,
        @b_2("sort_code") val sortCode: String?,
        val iban: String?,
        val bic: String?,
        val currency: String?
    )

}
