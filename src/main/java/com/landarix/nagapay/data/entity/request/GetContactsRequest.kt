/*
 * Wraps the phone numbers so Gson writes them as one phone_numbers JSON array.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class GetContactsRequest(
    @SerializedName("phone_numbers")
    val phoneNumbers: List<String>
)
