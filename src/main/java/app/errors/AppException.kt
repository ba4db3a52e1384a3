/*
 * Defines a message-only throwable; extending Throwable means catch (e: Exception) misses it.
 */
package app.errors

class AppException(message: String) : Throwable(message)
