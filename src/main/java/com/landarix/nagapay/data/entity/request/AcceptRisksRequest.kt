/*
 * Sends risk acceptance as one boolean under the accepted_risks JSON key.
 */
package com.landarix.nagapay.data.entity.request

import com.google.gson.annotations.SerializedName

data class AcceptRisksRequest(
    @SerializedName("accepted_risks")
    val acceptedRisks: Boolean
)
