package com.landarix.nagapay.data.entity

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as b_2

/**
 * Card Entity
 */
data class CardEntity(
    @b_2("card_id")
    var id: Long = 0,
    var status: String = "",
    @b_2("card_display_name")
    var displayName: String = "",
    var type: String = "",
    @b_2("card_number")
    var number: String? = null,
    @b_2("obscured_card_number")
    var ibscuredNumber: String = "",
    @b_2("is_main_card")
    var isMainCard: Boolean? = null,
    @b_2("is_damaged")
    var isDamaged: Boolean? = null,
    @b_2("courier_company_name")
    var courierCompanyName: String? = null,
    @b_2("card_design_code")
    var cardDesignCode: String? = null,
    @b_2("expiration_year")
    var expirationYear: String = "",
    @b_2("expiration_month")
    var expirationMonth: String = "",
    @b_2("tracking_number")
    var trackingNumber: String? = null,
    @b_2("tracking_method_id")
    var trackingMethodId: String? = null,
    @b_2("tracking_method_detail")
    var trackingMethodDetail: String? = null,
    var currency: String? = null,
    var balance: BigDecimal? = BigDecimal.ZERO
) {
    /**
     * Copies the nullable detail fields from card into this object, overwriting them even when the
     * source holds null. Id, status, names, type, obscured number, expiry, currency and balance
     * keep their current values.
     */
    fun fill(card: CardEntity): CardEntity {
        number = card.number
        isMainCard = card.isMainCard
        isDamaged = card.isDamaged
        courierCompanyName = card.courierCompanyName
        cardDesignCode = card.cardDesignCode
        trackingNumber = card.trackingNumber
        trackingMethodId = card.trackingMethodId
        trackingMethodDetail = card.trackingMethodDetail
        // Returns the receiver itself, so the caller gets this mutated instance rather than a new
        // copy.
        return this
    }
}
