/*
 * Gson model that reads the upload_url key into uploadUrl.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class UploadImageUrlEntity(
    @SerializedName("upload_url")
    val uploadUrl: String,
)
