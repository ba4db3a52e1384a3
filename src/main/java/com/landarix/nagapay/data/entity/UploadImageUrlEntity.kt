package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * uploadUrl is a non-null String, so every entity always carries one.
 */
data class UploadImageUrlEntity(
    @b_2("upload_url")
    val uploadUrl: String,
)
