package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with no default, so each must still be passed, even if only as null. The
 * property artRetainedCard carries the SerializedName key atm_retained_card.
 */
data class ComplaintRequest(
    @SerializedName("complaint_type") val complaintType: String?,
    @SerializedName("subject") val subject: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("disputed_amount") val disputedAmount: Float?,
    @SerializedName("contacted_merchant_results") val contactedMerchantResults: String?,
    @SerializedName("product_service_details") val productServiceDetails: String?,
    @SerializedName("expected_delivery_date") val expectedDeliveryDate: String?,
    @SerializedName("received_product_service_details") val receivedProductServiceDetails: String?,
    @SerializedName("merchant_refund_details") val merchantRefundDetails: String?,
    @SerializedName("resolution_attempt_proof") val resolutionAttemptProof: String?,
    @SerializedName("card_id") val cardId: Long?,
    @SerializedName("tx_date") val txDate: String?,
    @SerializedName("tx_time") val txTime: String?,
    @SerializedName("tx_location") val txLocation: String?,
    @SerializedName("tx_value") val txValue: Float?,
    @SerializedName("claim_value") val claimValue: Float?,
    @SerializedName("received_part_of_funds") val receivedPartOfFunds: String?,
    @SerializedName("issues_with_atm") val issuesWithAtm: String?,
    @SerializedName("atm_retained_card") val artRetainedCard: String?
)
