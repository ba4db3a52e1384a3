package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with no default, so each must still be passed, even if only as null. The
 * property artRetainedCard carries the b_2 key atm_retained_card.
 */
data class ComplaintRequest(
    @b_2("complaint_type") val complaintType: String?,
    @b_2("subject") val subject: String?,
    @b_2("description") val description: String?,
    @b_2("disputed_amount") val disputedAmount: Float?,
    @b_2("contacted_merchant_results") val contactedMerchantResults: String?,
    @b_2("product_service_details") val productServiceDetails: String?,
    @b_2("expected_delivery_date") val expectedDeliveryDate: String?,
    @b_2("received_product_service_details") val receivedProductServiceDetails: String?,
    @b_2("merchant_refund_details") val merchantRefundDetails: String?,
    @b_2("resolution_attempt_proof") val resolutionAttemptProof: String?,
    @b_2("card_id") val cardId: Long?,
    @b_2("tx_date") val txDate: String?,
    @b_2("tx_time") val txTime: String?,
    @b_2("tx_location") val txLocation: String?,
    @b_2("tx_value") val txValue: Float?,
    @b_2("claim_value") val claimValue: Float?,
    @b_2("received_part_of_funds") val receivedPartOfFunds: String?,
    @b_2("issues_with_atm") val issuesWithAtm: String?,
    @b_2("atm_retained_card") val artRetainedCard: String?
)
