/*
 * Wraps the autocopy_users JSON array as a mutable ArrayList of autocopy user entities.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class AutocopiesEntity(
    @SerializedName("autocopy_users")
    val users: ArrayList<com.landarix.nagapay.data.entity.AutocopyUserEntity>
)
