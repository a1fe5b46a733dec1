package app.lists

/**
 * The combine step that pairs the latest values of two flows, by the merged-lambda case index
 * and arity its callers pass (a screen state with the workspace it is shown for).
 */
class PairCombiner(
    @Suppress("UNUSED_PARAMETER") caseIndex: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = first to second
}
