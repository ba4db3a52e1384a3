package text.ranges

/**
 * Open base of the range helpers; it has no members of its own.
 */
open class StringFunctionsBase
