/*
 * String helpers for cutting at a delimiter, capitalizing words, removing characters and grouping
 * characters with a divider.
 */
package app.ui.util

import java.util.regex.Pattern

/**
 * If exclude is absent, indexOf returns -1 and substring throws.
 */
fun String.substringBefore(
    exclude: String,
    indexCompensation: Int = 0
) = substring(0, indexOf(exclude) - indexCompensation)

/**
 * Takes the text after the last exclude: "a/b/c" with "/" gives "c".
 */
fun substringAfter(
    input: String,
    exclude: String
) = input.substring(input.lastIndexOf(exclude) + exclude.length)

fun String.capitalizeWords() = split(" ").joinToString(" ", transform = Capitalizer)

fun String.removeSpaces() = trim().replace(" ", "")

/**
 * Keeps only digits and uppercase Latin letters, so "ab12CD" becomes "12CD".
 */
fun String.stripNonAlphanumeric(): String =
    Pattern.compile("[^0-9A-Z]").matcher(this).replaceAll("")

/**
 * The divider goes only between chunks: "12345" with size 2 and "-" gives "12-34-5", and empty
 * input gives "".
 */
fun String.chunkedJoin(chunkSize: Int, divider: String) = buildString {
    val input = this@chunkedJoin
    val endIndex = input.lastIndex
    for (startIndex in 0..endIndex step chunkSize) {
        val endChunk = startIndex + chunkSize
        val subString = input.substring(startIndex, minOf(endChunk, input.lastIndex + 1))
        append(subString)
        if (endChunk < input.length)
            append(divider)
    }
}
