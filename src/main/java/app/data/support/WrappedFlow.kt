/*
 * Picks at collection time, by role, how values reach the collector: role 0 collects through an
 * AppRepository-bound collector, 1 runs a start action first, 2 and 3 trim a WrappedFlow source
 * with a predicate, 4 to 6 combine an array of flows, and any other role hands the collector to
 * dc.d_2. The constructor only stores its arguments, so a source or role2 of the wrong type fails
 * only when collect runs.
 */
package app.data.support

import app.merchant.MerchantRepositoryBuilder
import app.merchant.MerchantScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

/**
 * A flow whose behaviour is chosen by [role]; [sourceFlow] is the upstream
 * and [role2] the value that the chosen behaviour works with.
 */
class WrappedFlow(
    val sourceFlow: Any?,
    val role: Int,
    val role2: Any?
) : Flow<Any?> {

    /**
     * Role 1: the action runs on the collector before the state flow's current value is emitted.
     */
    constructor(action: suspend FlowCollector<Any?>.() -> Unit, source: MutableStateFlow<*>) : this(source, 1, action)

    /**
     * Role 6: the array needs at least four flows, and only its first four are read.
     */
    constructor(flows: Array<Flow<Any?>>, transform: suspend (Any?, Any?, Any?, Any?) -> Any?) : this(flows, 6, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (role) {
            // AppRepository builds its dataChanges this way, passing itself as role2.
            0 -> (sourceFlow as Flow<Any?>).collect(RepositoryCollector(collector, role2 as AppRepository))
            1 -> (sourceFlow as Flow<Any?>)
                .onStart(role2 as suspend FlowCollector<Any?>.() -> Unit)
                .collect(collector)
            2 -> (sourceFlow as WrappedFlow)
                .dropWhile(role2 as suspend (Any?) -> Boolean)
                .collect(collector)
            3 -> (sourceFlow as WrappedFlow)
                .takeWhile(role2 as suspend (Any?) -> Boolean)
                .collect(collector)
            4 -> {
                val flows = sourceFlow as Array<Flow<Any?>>
                // Emits nothing until each of the first three flows has emitted once; an array
                // shorter than three throws when collected.
                combine(flows[0], flows[1], flows[2], role2 as suspend (Any?, Any?, Any?) -> Any?)
                    .collect(collector)
            }
            5 -> {
                val flows = sourceFlow as Array<Flow<Any?>>
                // Role 5 hands every flow's latest value, in array order, to one transform.
                val transform = role2 as suspend (Array<Any?>) -> Any?
                combine(*flows) { values -> transform(values) }.collect(collector)
            }
            6 -> {
                val flows = sourceFlow as Array<Flow<Any?>>
                combine(flows[0], flows[1], flows[2], flows[3], role2 as suspend (Any?, Any?, Any?, Any?) -> Any?)
                    .collect(collector)
            }
            // Roles 7, 8 and any other number differ only in the object and number passed to
            // dc.d_2.
            7 -> (sourceFlow as Flow<Any?>).collect(dc.d_2(collector, role2 as MerchantRepositoryBuilder, 4, false))
            8 -> (sourceFlow as Flow<Any?>).collect(dc.d_2(collector, role2 as MerchantScreenModel, 5, false))
            else -> (sourceFlow as Flow<Any?>).collect(dc.d_2(collector, role2 as androidx.lifecycle.d1_2, 6, false))
        }
    }
}
