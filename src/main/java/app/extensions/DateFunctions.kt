package app.extensions

import java.util.Date

/**
 * The helpers of DateExtensions.kt for callers that pass the value as an argument.
 */

fun formatDate(date: Date, pattern: String): String = date.formatDate(pattern)

fun parseUtcDate(text: String, pattern: String): Date = text.parseUtcDate(pattern)

fun formatDateWithPattern(date: Date, pattern: String): String = date.formatDateWithPattern(pattern)

fun formatDuration(seconds: Long): String = seconds.formatDuration()
