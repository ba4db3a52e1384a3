/*
 * Gson model that maps the naga_upload_save_error key to a Boolean.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class UploadSaveErrorEntity(
    @SerializedName("naga_upload_save_error") val uploadSaveError: Boolean,
)
