/*
 * Describes a user profile as Gson reads it from JSON, with nested classes for the address, the
 * required documents, the plan and the account details. Snake_case keys map through
 * SerializedName, while fields without it, such as email or fullNationality, match their own
 * names. Fields declared var can be reassigned after parsing.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection rather than through this constructor, so userName can still be
 * null and isEu false when their keys are absent, despite the non-null types.
 */
data class UserEntity(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("user_name") val userName: String,
    @SerializedName("first_name") var firstName: String?,
    @SerializedName("last_name") var lastName: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("phone_number_confirmed") val isPhoneNumberConfirmed: Boolean?,
    @SerializedName("is_eu") val isEu: Boolean,
    @SerializedName("birth_date") val birthDate: String?,
    @SerializedName("nagapay_status") val nagaPayStatus: String?,
    @SerializedName("user_bo_status") val tradingStatus: String?,
    @SerializedName("intercom_hash") val intercomHash: String?,
    @SerializedName("is_flexible") val isFlexible: Boolean?,
    @SerializedName("reject_reason") val rejectReason: String?,
    @SerializedName("premium_promo") val premiumPromo: String?,
    @SerializedName("suitability_score") val suitabilityScore: Double?,
    @SerializedName("reassessment_required") val isReassessmentRequired: Boolean?,
    @SerializedName("last_kyc_date") val lastKycDate: String?,
    @SerializedName("accepted_risks") val acceptedRisks: Boolean?,
    var email: String?,
    val language: String?,
    val gender: String?,
    var nationality: String?,
    var fullNationality: CountryEntity?,
    val title: String?,
    val platform: String?,
    val address: Address?,
    @SerializedName("documents_required") val documentsRequired: Documents?,
    @SerializedName("user_plan") val userPlan: Plan?,
    @SerializedName("contis_data") val contisData: Contis?,
) {

    class Address (
        val country: String?,
        var fullCountry: CountryEntity?,
        val city: String?,
        val zip: String?,
        val address1: String?,
        val address2: String?
    )

    // Three flags read from documents_required, of which only address can be reassigned.
    class Documents (
        val poi: Boolean,
        var address: Boolean,
        val selfie: Boolean
    )

    class Plan (
        val level: String?,
        var payment: String?
    )

    // status is a primitive Int, so an absent key leaves it 0.
    class Contis (
        val status: Int,
        @SerializedName("account_number") val accountNumber: String?,
        @SerializedName("sort_code") val sortCode: String?,
        val iban: String?,
        val bic: String?,
        val currency: String?
    )

}
