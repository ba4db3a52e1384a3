/*
 * Describes a payment card as Gson maps it, with each @SerializedName key naming the JSON field.
 * Every property has a default, so Gson or callers can build a card with no arguments. fill merges
 * detail fields from another card into this one in place.
 */
package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Card Entity
 */
data class CardEntity(
    @SerializedName("card_id")
    var id: Long = 0,
    var status: String = "",
    @SerializedName("card_display_name")
    var displayName: String = "",
    var type: String = "",
    @SerializedName("card_number")
    var number: String? = null,
    @SerializedName("obscured_card_number")
    var ibscuredNumber: String = "",
    @SerializedName("is_main_card")
    var isMainCard: Boolean? = null,
    @SerializedName("is_damaged")
    var isDamaged: Boolean? = null,
    @SerializedName("courier_company_name")
    var courierCompanyName: String? = null,
    @SerializedName("card_design_code")
    var cardDesignCode: String? = null,
    @SerializedName("expiration_year")
    var expirationYear: String = "",
    @SerializedName("expiration_month")
    var expirationMonth: String = "",
    @SerializedName("tracking_number")
    var trackingNumber: String? = null,
    @SerializedName("tracking_method_id")
    var trackingMethodId: String? = null,
    @SerializedName("tracking_method_detail")
    var trackingMethodDetail: String? = null,
    var currency: String? = null,
    var balance: BigDecimal? = BigDecimal.ZERO
) {
    /**
     * Mutates and returns this same instance, not a copy, so calls can be chained; id, status,
     * names, type, obscured number, expiry, currency and balance are left untouched.
     */
    fun fill(card: CardEntity): CardEntity {
        // Each copied value overwrites even when the source holds null, so a sparse card clears
        // these fields.
        number = card.number
        isMainCard = card.isMainCard
        isDamaged = card.isDamaged
        courierCompanyName = card.courierCompanyName
        cardDesignCode = card.cardDesignCode
        trackingNumber = card.trackingNumber
        trackingMethodId = card.trackingMethodId
        trackingMethodDetail = card.trackingMethodDetail
        return this
    }
}
