/*
 * Carries a card's CVV as a string under the cvv key.
 */
package com.landarix.nagapay.data.entity.request

data class CardActivationRequest(
    val cvv: String
)
