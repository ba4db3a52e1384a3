package com.landarix.nagapay.data.entity

import t9.b_2

/**
 * Both fields are non-null; imageUrl is stored as unparsed text.
 */
data class AutocopyUserBadgeEntity(
    val title: String,
    @b_2("image_url")
    val imageUrl: String
)
