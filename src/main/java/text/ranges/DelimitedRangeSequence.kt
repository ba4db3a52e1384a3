package text.ranges

/**
 * Yields the ranges between delimiter matches. getNextMatch returns the match index and length
 * from a given search index, or null when there are no more matches.
 */
internal class DelimitedRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> =  object :  Iterator<IntRange> {
        // State of the iterator:
        //   -1    -- Need to find the next item
        //    0    -- Last item found, nothing more to find
        //    1    -- Next item is found and cached in `nextItem`
        //
        // After each item is returned the state is set back to -1. `currentStartIndex` holds
        // the start of the next range and `nextSearchIndex` the index where the search for
        // the next match begins, just after the match or one character past it.

        private var nextItem: IntRange? = null
        private var counter = 0
        private var state = -1
        // Out-of-range starts are clamped rather than throwing, e.g. startIndex 10 on a 4-char
        // input starts at 4.
        private var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex: Int = currentStartIndex

        /** Calculates the next item and caches it in [nextItem]. */
        private fun calcNext() {
            // A negative search index marks that the final range has already been produced.
            if (nextSearchIndex < 0) {
                state = 0
                nextItem = null
            } else {
                // When limit is above 0, the rest of the input becomes the last range once limit-1
                // ranges are out. E.g. limit 2 on "a,b,c" gives "a" and "b,c". A limit of 0 or
                // less never increments counter.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = IntRange(currentStartIndex, input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val match = getNextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = IntRange(currentStartIndex, input.lastIndex)
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        // The match itself is excluded, so consecutive delimiters yield empty
                        // ranges.
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // Use the next start index, to avoid an infinite loop when length == 0.
                        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }

                state = 1
            }
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                calcNext()
            return state == 1
        }

        override fun next(): IntRange {
            if (state == -1)
                calcNext()

            if (state == 0)
                throw NoSuchElementException()

            val result = nextItem as IntRange
            nextItem = null
            state = -1

            return result
        }
    }
}
