/*
 * Describes a badge by its title and image URL from image_url.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class AutocopyUserBadgeEntity(
    val title: String,
    @SerializedName("image_url")
    val imageUrl: String
)
