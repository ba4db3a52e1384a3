package app.extensions

import java.math.BigDecimal

/** The helpers of FormatExtensions.kt for callers that read them as properties. */

val BigDecimal.isPositive: Boolean
    get() = signum() > 0
