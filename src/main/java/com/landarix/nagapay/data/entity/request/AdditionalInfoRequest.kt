/*
 * Collects birth date, title, gender, nationality and a nested address as plain strings, with each
 * top-level key fixed by SerializedName.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class AdditionalInfoRequest(
    @SerializedName("birth_date")
    val birthDate: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("nationality")
    val nationality: String,
    val address: Address
){
    /**
     * Serialized under the address key; only address2 may be null.
     */
    class Address(
        val address1: String,
        val city: String,
        val country: String,
        val zip: String,
        val address2: String?
    )
}
