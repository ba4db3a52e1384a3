/*
 * Inclusive range of Ints that iterates upward in steps of 1; any range whose start exceeds
 * endInclusive is empty and yields nothing.
 */
package util.range

class IntRange(
    override val start: Int,
    override val endInclusive: Int
) : Iterable<Int>, ComparableRange<Int> {

  companion object {
    /** An empty range of values of type Int.  */
    val EMPTY = IntRange(1, 0)
  }

  override fun equals(other: Any?): Boolean {
    return other is IntRange

        && (isEmpty() && other.isEmpty() ||

        start == other.start && endInclusive == other.endInclusive)
  }

  /**
   * Any two empty ranges are equal whatever their bounds, e.g. IntRange(5, 2) equals EMPTY, so
   * they all hash to -1.
   */
  override fun hashCode(): Int {
    return if (isEmpty())
      -1
    else
      31 * start + endInclusive
  }



  override fun isEmpty(): Boolean = start > endInclusive

  override fun isLessThan(a: Int, b: Int): Boolean = a < b

  override fun iterator(): IntIterator = IntProgressIterator(start, endInclusive, 1)

  operator fun contains(value: Int): Boolean = start <= value && value <= endInclusive


  override fun toString(): String = "$start..$endInclusive"
}
