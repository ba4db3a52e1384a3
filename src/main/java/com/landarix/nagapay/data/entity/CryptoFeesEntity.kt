/*
 * Holds one fee quote parsed by Gson, with each JSON key mapped onto a field through its
 * SerializedName annotation. Every amount is kept as a String, so callers must parse it before
 * doing arithmetic on it.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The external and internal fees each come as a raw amount plus an Eur equivalent, in both the
 * plain and the Ngc form.
 */
data class CryptoFeesEntity(
    @field:SerializedName("advise_fee_curr")
    val externalFee: String,
    @field:SerializedName("advise_fee_curr_equiv")
    val externalFeeEur: String,
    @field:SerializedName("advise_fee_int_curr_equiv")
    val internalFeeEur: String,
    @field:SerializedName("advise_fee_ext_ngc_equiv")
    val externalFeeNgcEur: String,
    @field:SerializedName("advise_fee_int_ngc_equiv")
    val internalFeeNgcEur: String,
    @field:SerializedName("advise_fee_int_ngc")
    val internalFeeInNgc: String,
    @field:SerializedName("advise_fee_ext_ngc")
    val externalFeeInNgc: String
)
