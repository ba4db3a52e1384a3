package app.ui.util

/**
 * The text helpers of TextUtils2.kt for callers that name them as `TextUtils2.x(text)`.
 */
object TextUtils2 {
    @JvmStatic
    fun removeSpaces(text: String) = text.removeSpaces()

    @JvmStatic
    fun capitalizeWords(text: String) = text.capitalizeWords()

    @JvmStatic
    fun strip(text: CharSequence) = text.toString().stripNonAlphanumeric()
}
