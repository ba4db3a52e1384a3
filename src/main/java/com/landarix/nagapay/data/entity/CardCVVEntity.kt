/*
 * Holds the card_cvv key as cvv, and as a plain class it gets no generated equals or toString.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

class CardCVVEntity(
    @SerializedName("card_cvv")
    val cvv: String,
)
