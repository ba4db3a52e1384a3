package util.range

interface ComparableRange<T : Comparable<T>> : BoundedRange<T> {

  /** Checks whether the range is empty. */
  fun isEmpty(): Boolean
  /**
   * True when `a` comes before `b` in the order this range uses.
   */
  fun isLessThan(a: T, b: T): Boolean
}
