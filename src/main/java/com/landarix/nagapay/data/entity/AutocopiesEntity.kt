package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2
import java.util.ArrayList

/**
 * users is a mutable ArrayList, so holders can change it in place.
 */
data class AutocopiesEntity(
    @b_2("autocopy_users")
    val users: ArrayList<com.landarix.nagapay.data.entity.AutocopyUserEntity>
)
