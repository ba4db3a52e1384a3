/*
 * Generic Gson-mapped wrapper for server replies: a success flag, an optional info block, errors
 * kept as raw JSON and a typed data payload.
 */
package com.landarix.nagapay.data.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class NetworkResponse<Entity>(
    val success: Boolean,
    val info: Info?,
    val errors: JsonElement,
    val data: Entity,
    @field:SerializedName("req_id")
    val reqID: String?
) {
    /**
     * Reply metadata; session tokens and their token_expiration arrive here alongside code and
     * message.
     */
    data class Info(
        val code: Int,
        val message: String?,
        val errorCode: String?,
        val xsrf: String?,
        val token: String?,
        val refreshToken: String?,
        @field:SerializedName("token_expiration")
        val tokenExpiration: String?,
    )
}
