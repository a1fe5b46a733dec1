package util.sequences

/**
 * A sequence whose values are walked by [SequenceIterator]: either a [util.sequences.generator.GeneratorSpec]
 * or an index-bounded [AudioPlaybackState] sub-sequence.
 */
interface ValueSequence<T> : Sequence<T>
