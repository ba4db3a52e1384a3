/*
 * Open subclass of StringFunctionsBase that adds no members of its own.
 */
package text.ranges

open class RangeSequenceBase : StringFunctionsBase()
