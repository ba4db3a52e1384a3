package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * An empty phoneNumbers list is still valid here. Nothing filters or deduplicates the entries.
 */
data class GetContactsRequest(
    @b_2("phone_numbers")
    val phoneNumbers: List<String>
)
