/*
 * Walks a sequence in one of two modes chosen by the constructor. Mode 0 calls a generator's seed
 * function once, then feeds each produced item back into its next function, ending at the first
 * null. Mode 1 wraps another sequence's iterator, skipping items before startIndex and stopping at
 * endIndex.
 */
package util.sequences

import util.sequences.generator.GeneratorSpec
import java.util.NoSuchElementException

/**
 * Iterator shared by generated sequences (mode 0) and index-bounded sub-sequences (mode 1).
 */
class SequenceIterator<T> : Iterator<T> {
    /**
     * Fixed by the constructor. Each method switches on it and casts sequence back to the type
     * that constructor received.
     */
    private val mode: Int
    private val sequence: ValueSequence<T>

    // mode 0: -2 before the first item, -1 when the next item is still to be computed,
    // 0 when exhausted, 1 when nextItem is ready; mode 1: number of items consumed so far
    private var nextState: Int = 0
    private var nextItem: T? = null
    private lateinit var iterator: Iterator<T>

    constructor(sequence: AudioPlaybackState<T>) {
        mode = 1
        this.sequence = sequence
        this.iterator = sequence.sequence.iterator()
    }

    /**
     * Computes and caches one generated item. hasNext and next call it lazily whenever nextState
     * is negative, so the generator runs at most once per item.
     */
    fun calcNext() {
        val spec = sequence as GeneratorSpec<T>
        val item = if (nextState == -2) {
            spec.seedFunction()
        } else {
            spec.nextFunction(nextItem!!)
        }
        nextItem = item
        nextState = if (item == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        when (mode) {
            0 -> {
                if (nextState < 0) {
                    calcNext()
                }
                return nextState == 1
            }

            else -> {
                val subSequence = sequence as AudioPlaybackState<T>
                // Skipping happens lazily, here and in next. For example, with startIndex 2 and
                // endIndex 4, two items are discarded, then the items at positions 2 and 3 are
                // returned, after which nextState reaches 4.
                while (nextState < subSequence.startIndex && this.iterator.hasNext()) {
                    this.iterator.next()
                    nextState++
                }
                return nextState < subSequence.endIndex && this.iterator.hasNext()
            }
        }
    }

    override fun next(): T {
        when (mode) {
            0 -> {
                if (nextState < 0) {
                    calcNext()
                }
                if (nextState == 0) {
                    throw NoSuchElementException()
                }
                val result = this.nextItem as T
                nextState = -1
                return result
            }

            else -> {
                val subSequence = sequence as AudioPlaybackState<T>
                while (nextState < subSequence.startIndex && this.iterator.hasNext()) {
                    this.iterator.next()
                    nextState++
                }
                if (nextState >= subSequence.endIndex) {
                    throw NoSuchElementException()
                }
                nextState++
                return this.iterator.next()
            }
        }
    }

    constructor(spec: GeneratorSpec<T>) {
        mode = 0
        sequence = spec
        nextState = -2
    }
}
