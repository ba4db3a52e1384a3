package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one card PIN; the value cannot be reassigned after construction.
 */
class CardPINEntity(@b_2("card_pin") val pin: String)
