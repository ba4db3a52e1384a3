package app.checks

/**
 * The null checks compiled Kotlin code makes, for the Java callers that make them by hand: each
 * throws NullPointerException naming the parameter or expression when the value is null.
 */
object NullChecks {

    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }

    @JvmStatic
    fun checkNotNullParameter(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun checkParameterNotNull(value: Any?, name: String) = checkNotNullParameter(value, name)

    @JvmStatic
    fun checkNotNullExpressionValue(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun checkExpressionNotNull(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkExpressionValueIsNotNull(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkResultNotNull(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)
}
