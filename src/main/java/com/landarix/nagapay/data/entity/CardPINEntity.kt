/*
 * Holds a card PIN read from the JSON field card_pin.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

class CardPINEntity(@SerializedName("card_pin") val pin: String)
