package util.sequences.generator

import util.sequences.SequenceIterator
import util.sequences.ValueSequence

/**
 * A sequence that starts from [seedFunction] and computes each further value from the one before
 * with [nextFunction]; the first null ends it. Each iterator starts over from the seed.
 */
class GeneratorSpec<T>(
    @JvmField val seedFunction: () -> T?,
    @JvmField val nextFunction: (T) -> T?,
) : ValueSequence<T> {
    override fun iterator(): Iterator<T> = SequenceIterator(this)
}
