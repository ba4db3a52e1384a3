package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null; imageUrl is stored as unparsed text.
 */
data class AutocopyUserBadgeEntity(
    val title: String,
    @b_2("image_url")
    val imageUrl: String
)
