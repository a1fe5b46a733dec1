package util.sequences

/**
 * The part of [sequence] from index [startIndex] up to, not including, [endIndex] (the name is the
 * one [SequenceIterator] uses for this index-bounded sub-sequence). Items before [startIndex] are
 * skipped lazily as the iterator advances.
 */
class AudioPlaybackState<T>(
    @JvmField val sequence: Sequence<T>,
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int,
) : ValueSequence<T> {
    init {
        require(startIndex >= 0) { "startIndex should be non-negative, but is $startIndex" }
        require(endIndex >= 0) { "endIndex should be non-negative, but is $endIndex" }
        require(endIndex >= startIndex) { "endIndex should be not less than startIndex, but was $endIndex < $startIndex" }
    }

    override fun iterator(): Iterator<T> = SequenceIterator(this)
}
