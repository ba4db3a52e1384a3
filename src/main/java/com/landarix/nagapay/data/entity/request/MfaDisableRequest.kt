/*
 * Holds a single code value and, unlike MfaEnableRequest, no secret key.
 */
package com.landarix.nagapay.data.entity.request

data class MfaDisableRequest(
    val code: String
)
