package app.presence

/**
 * The combine step that groups the latest values of three flows, by the merged-lambda case index
 * and arity its callers pass.
 */
class TripleCombiner(
    @Suppress("UNUSED_PARAMETER") caseIndex: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Triple<Any?, Any?, Any?> =
        Triple(first, second, third)
}
