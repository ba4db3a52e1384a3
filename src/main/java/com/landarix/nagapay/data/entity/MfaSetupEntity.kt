/*
 * Holds the secret key and QR image strings that Gson reads for MFA setup.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class MfaSetupEntity(@SerializedName("secret_key")
                          val secretKey: String,
                          @SerializedName("qr_image")
                          val qrImage: String)
