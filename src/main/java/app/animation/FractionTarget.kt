package app.animation

/**
 * Anything whose progress is set as a fraction, 0 at the start and 1 at the end.
 */
interface FractionTarget {
    var fraction: Float
}
