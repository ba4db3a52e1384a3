package app.extensions

import android.content.Context
import com.landarix.nagapay.R
import config.ApiConfig

/*
 * Addresses of the pictures the app shows: a user's avatar lies in the avatar storage
 * (R.string.aws_url) as "<userId>.jpg"; a symbol's logo is served by the backend as
 * "static/<symbol>.png".
 */

fun Context.buildUserImageUrl(userId: String): String = getString(R.string.aws_url) + userId + ".jpg"

fun Context.buildSymbolImageUrl(symbol: String): String = ApiConfig.baseUrl + "static/" + symbol.lowercase() + ".png"

@JvmName("buildUserImageUrlFor")
fun buildUserImageUrl(context: Context, userId: String): String = context.buildUserImageUrl(userId)

@JvmName("buildSymbolImageUrlFor")
fun buildSymbolImageUrl(context: Context, symbol: String): String = context.buildSymbolImageUrl(symbol)
