/*
 * Holds a suitability assessment result. The score, last KYC date and accepted-risks flag may be
 * null, while the reassessment flag is a non-null Boolean.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class SuitabilityScoresEntity(
    @SerializedName("suitability_score")
    val suitabilityScore: Double?,
    @SerializedName("reassessment_required")
    val isReassessmentRequired: Boolean,
    @SerializedName("last_kyc_date")
    val lastKycDate: String?,
    @SerializedName("accepted_risks")
    val acceptedRisks: Boolean?
)
