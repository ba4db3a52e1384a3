/*
 * Pairs a confirmation code, read from confirmation_code, with a boolean value.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

class StatusEntity (
        @SerializedName("confirmation_code")
        val code: String,
        val value: Boolean,
)
