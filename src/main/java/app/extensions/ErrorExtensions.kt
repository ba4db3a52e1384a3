package app.extensions

import android.content.Context
import app.kyc.MessageCodes
import com.google.gson.Gson
import com.landarix.nagapay.R
import com.landarix.nagapay.data.entity.ErrorResponse
import com.landarix.nagapay.data.entity.NetworkResponse
import com.landarix.nagapay.data.net.RetrofitException
import retrofit2.Response

/**
 * Turns a non-2xx reply into a RetrofitException. The error body is read as the NetworkResponse
 * envelope: with an info part it becomes HttpRetrofitException (the code from info, or the HTTP
 * status when info has none); an unreadable or empty body becomes UnexpectedRetrofitException
 * carrying the HTTP status. Reading the body consumes it.
 */
fun parseError(response: Response<*>): RetrofitException {
    return try {
        val body = response.errorBody()?.string()
        val envelope = if (body.isNullOrBlank()) null else Gson().fromJson(body, NetworkResponse::class.java)
        val info = envelope?.info
        if (info == null) {
            RetrofitException.UnexpectedRetrofitException(null, response.code())
        } else {
            RetrofitException.HttpRetrofitException(
                ErrorResponse(
                    code = if (info.code != 0) info.code else response.code(),
                    errorCode = info.errorCode,
                    message = info.message ?: "",
                    reqId = envelope.reqID ?: "",
                )
            )
        }
    } catch (e: Exception) {
        RetrofitException.UnexpectedRetrofitException(e, response.code())
    }
}

@JvmName("parseResponseError")
fun Response<*>.parseError(): RetrofitException = parseError(this)

fun Response<*>.toRetrofitException(): RetrofitException = parseError(this)

fun Response<*>.toError(): RetrofitException = parseError(this)

/**
 * The text to show for a failure, in the order the error snackbar uses: no connection; the string
 * mapped from the server's error code, else the server's message, else unknown_error; a server
 * failure (status 500 and up); unknown_error for the rest.
 */
fun Throwable.toLocalizedError(context: Context): String = when (this) {
    is RetrofitException.NetworkRetrofitException -> context.getString(R.string.no_internet_connection)
    is RetrofitException.HttpRetrofitException ->
        MessageCodes.codeMessages[errorResponse.errorCode]?.let { context.getString(it) }
            ?: errorResponse.message.ifEmpty { context.getString(R.string.unknown_error) }
    is RetrofitException.UnexpectedRetrofitException ->
        if (statusCode >= 500) context.getString(R.string.couldnt_connect_server)
        else context.getString(R.string.unknown_error)
    else -> context.getString(R.string.unknown_error)
}

fun Throwable.toErrorText(context: Context): String = toLocalizedError(context)

fun Throwable.errorText(context: Context): String = toLocalizedError(context)

fun localizeError(error: Throwable, context: Context): String = error.toLocalizedError(context)

fun errorMessage(error: Throwable, context: Context): String = error.toLocalizedError(context)
