package com.landarix.nagapay.data.entity

import t9.b_2
import java.util.ArrayList

/**
 * users is a mutable ArrayList, so holders can change it in place.
 */
data class AutocopiesEntity(
    @b_2("autocopy_users")
    val users: ArrayList<com.landarix.nagapay.data.entity.AutocopyUserEntity>
)
