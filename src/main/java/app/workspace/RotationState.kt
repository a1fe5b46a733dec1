package app.workspace

/** Whether the workspace's invite code is being rotated: [Idle] or [Running] (one at a time). */
sealed class RotationState {
    // Each kind carries no data, so all values of one kind are equal.
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun toString(): String = this::class.simpleName ?: "RotationState"

    /** No rotation running. */
    class Idle : RotationState()

    /** A rotation request is running. */
    class Running : RotationState()
}
