package app.text.match

/**
 * The pieces of [input] between the matches that [nextMatch] finds, as index ranges, for example
 * 0..0 and 2..2 for "a,b" split on ",". [nextMatch] gets the input and the index to search from and
 * returns the index and length of the next match, or null when there is none.
 */
class MatchSequence(
    @JvmField val input: CharSequence,
    @JvmField val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = MatchIterator(this)
}
