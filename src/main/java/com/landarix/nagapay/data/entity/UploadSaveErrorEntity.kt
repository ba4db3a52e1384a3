package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * uploadSaveError is a non-null Boolean, so it always has a value.
 */
data class UploadSaveErrorEntity(
    @b_2("naga_upload_save_error") val uploadSaveError: Boolean,
)
