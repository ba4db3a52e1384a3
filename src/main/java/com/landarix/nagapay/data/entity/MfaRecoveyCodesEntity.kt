/*
 * Wraps the list of recovery codes that Gson reads from recovery_keys.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.annotations.SerializedName

data class MfaRecoveyCodesEntity(@SerializedName("recovery_keys")
                                 val recoveryCodes: ArrayList<String>)
