package util.range

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressIterator(
    first: Int,
    private val last: Int,
    private val step: Int
) : IntIterator() {
  /**
   * Empty when the step points away from `last`, for example first 3, last 1, step 1.
   */
  private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last
  private var next = if (hasRemaining) first else last

  override fun hasNext(): Boolean = hasRemaining

  override fun nextInt(): Int {
    val value = next
    // Reaching `last` ends the progression; first 1, last 3, step 1 gives 1, 2, 3.
    if (value == last) {
      if (!hasRemaining) throw NoSuchElementException()
      hasRemaining = false
    } else {
      next += step
    }
    return value
  }
}
