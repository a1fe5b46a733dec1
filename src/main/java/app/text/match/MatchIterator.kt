/*
 * Walks sequence.input lazily and yields, as IntRanges, the stretches of text between successive
 * matches found by nextMatch, ending with the remainder after the last match. hasNext and next
 * share the nextState cache: calculateNext runs only when no range is pending, and next resets the
 * state so the following call computes a fresh range.
 */
package app.text.match

import app.text.match.MatchSequence
import app.account2.AppHelpers

class MatchIterator(val sequence: MatchSequence) : Iterator<IntRange> {
    // -1: next range not computed yet, 0: no more ranges, 1: next range ready
    var nextState: Int = -1
    var currentStartIndex: Int
    var nextSearchIndex: Int
    var nextItem: IntRange? = null

    init {
        nextSearchIndex = AppHelpers.coerceInt(0, sequence.input.length)
        currentStartIndex = nextSearchIndex
    }

    fun calculateNext() {
        val source = sequence
        val input = source.input
        val searchIndex = nextSearchIndex
        // nextSearchIndex becomes -1 right after the tail range is produced, so a negative value
        // here ends the iteration.
        if (searchIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }
        // Reached after an empty match at the end: for input length 5, an empty match at 5 sets
        // nextSearchIndex to 6, and the final range is 5..4, which is empty.
        if (searchIndex > input.length) {
            nextItem = IntRange(currentStartIndex, input.lastIndex)
            nextSearchIndex = -1
        } else {
            val match = source.nextMatch(input, nextSearchIndex)
            if (match == null) {
                nextItem = IntRange(currentStartIndex, input.lastIndex)
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                nextItem = AppHelpers.reversedRange(currentStartIndex, index)
                currentStartIndex = index + length
                // An empty match must still advance the search position
                nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
            }
        }
        nextState = 1
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) {
            calculateNext()
        }
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) {
            calculateNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        val result = nextItem as IntRange
        nextItem = null
        nextState = -1
        return result
    }
}
