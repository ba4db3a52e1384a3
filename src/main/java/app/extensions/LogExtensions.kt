package app.extensions

import android.util.Log

/*
 * Log lines tagged with the simple class name of the object that writes them.
 */

private fun Any.logTag(): String = javaClass.simpleName.ifEmpty { javaClass.name }.take(23)

fun Any.logDebugMessage(message: String) {
    Log.d(logTag(), message)
}

fun Any.logInfoMessage(message: String) {
    Log.i(logTag(), message)
}

fun Any.logWarningMessage(message: String) {
    Log.w(logTag(), message)
}

/** The same debug line for callers that pass the writer as an argument. */
@JvmName("logDebugMessageFor")
fun logDebugMessage(source: Any, message: String) = source.logDebugMessage(message)
