package com.landarix.nagapay.data.entity

/**
 * The error part of a failed reply: the code and message of NetworkResponse.info and the reply's
 * request id. message and reqId are empty when the server sent none.
 */
data class ErrorResponse(
    val code: Int,
    val errorCode: String?,
    val message: String,
    val reqId: String,
)
