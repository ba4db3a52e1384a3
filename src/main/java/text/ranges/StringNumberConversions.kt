/*
 * Parses a String as a signed base-10 Int, returning null for empty input, a lone sign, a
 * non-digit or a value outside Int range.
 */
package text.ranges

fun String.toIntOrNull(): Int? {
    val radix = 10
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "Invalid radix: $radix" }

    val len = this.length

    if (len == 0) return null

    val firstChar = this[0]
    // Any first char below '0' counts as a sign, but only '-' or '+' pass, so " 5" returns null.
    val hasSign = (firstChar.code - 0x30) < 0

    // The bound is -MAX_VALUE, or MIN_VALUE after '-', so "-2147483648" parses but "2147483648"
    // returns null.
    var limit: Int = -Integer.MAX_VALUE
    var isNegative = true
    var result = 0
    var index: Int
    if (hasSign) {
        if (len == 1) return null
        when (firstChar) {
            '-' -> limit = Integer.MIN_VALUE
            '+' -> isNegative = false
            else -> return null
        }
        index = 1
    } else {
        index = 0
        isNegative = false
    }

    // Bound for the largest radix; narrowed to this radix the first time it is passed
    val limitForMaxRadix = (-Integer.MAX_VALUE) / 36
    var multmin = limitForMaxRadix
    while (index < len) {
        // Accumulating negatively avoids surprises near MAX_VALUE
        val digit = Character.digit(this[index].code, radix)
        if (digit < 0) return null
        if (result < multmin) {
            if (multmin == limitForMaxRadix) {
                multmin = limit / radix
                if (result < multmin) { return null }
            } else {
                return null
            }
        }
        result *= radix
        if (result < limit + digit) { return null }
        result -= digit
        index++
    }
    // result holds the negated value, so it is flipped back unless '-' was read.
    return if (isNegative) result else -result
}
