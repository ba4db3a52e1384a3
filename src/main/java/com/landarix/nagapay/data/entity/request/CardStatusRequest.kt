/*
 * Carries a card status as a free-form string under status.
 */
package com.landarix.nagapay.data.entity.request

data class CardStatusRequest(
    val status: String
)
