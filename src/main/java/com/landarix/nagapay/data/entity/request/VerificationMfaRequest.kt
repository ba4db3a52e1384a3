/*
 * Body with a single field that carries the MFA code under the JSON key "code".
 */
package com.landarix.nagapay.data.entity.request

data class VerificationMfaRequest(
    val code: String,
)
