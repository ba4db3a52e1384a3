package util.range

/**
 * Both ends are inclusive.
 */
interface BoundedRange<T : Comparable<T>> {
  /** The minimum value in the range.  */
  val start: T

  /** The maximum value in the range (inclusive).  */
  val endInclusive: T
}
