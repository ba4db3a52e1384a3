package app.util

/**
 * A typed password as it is sent: without leading and trailing blanks (the reset-password screen
 * measures the trimmed text for its length rule).
 */
fun String.prepareForRequest(): String = trim()

/** This date against [other]: negative when earlier, zero when equal, positive when later. */
fun java.util.Date.compare(other: java.util.Date): Int = compareTo(other)
