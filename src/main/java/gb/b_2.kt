/*
 * Holds a coroutine context as a left-leaning chain: each node keeps one element plus everything
 * added before it in left, ending in a bare element. Lookup, removal and equality walk left down
 * the chain. Fold visits the oldest element first, and plus merges another context item by item,
 * replacing entries with the same key.
 */
package gb

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class b_2(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Two chains are equal when they hold the same number of elements and each of this chain's
     * elements is found in the other, so order does not matter.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is b_2) return false

        // Chain lengths count both ends of the innermost pair, so they start at 2
        var otherLength = 2
        var otherChain = obj.left
        while (otherChain is b_2) {
            otherChain = otherChain.left
            otherLength++
        }
        var thisLength = 2
        var thisChain = left
        while (thisChain is b_2) {
            thisChain = thisChain.left
            thisLength++
        }
        if (otherLength != thisLength) return false

        // Every element of this chain must be present in the other one
        var chain = this
        while (true) {
            if (obj.get(chain.element.key) != chain.element) return false
            val next = chain.left
            if (next is b_2) {
                chain = next
            } else {
                // The chain always ends in a single element, so the last left is cast and checked
                // too.
                val last = next as CoroutineContext.Element
                return obj.get(last.key) == last
            }
        }
    }

    /**
     * The result is the sum of every element's hash, so it ignores order just as equals does.
     */
    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()

    /**
     * Searches from the newest element to the oldest, and the first match wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var chain = this
        while (true) {
            val found = chain.element.get(key)
            if (found != null) return found

            val next = chain.left
            if (next is b_2) {
                chain = next
            } else {
                return next.get(key)
            }
        }
    }

    /**
     * Folding left first passes the oldest element to operation first and element last.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * When nothing is removed this same node is returned, and a chain reduced to one node
     * collapses to that bare element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element.get(key) != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> b_2(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { accumulated, item ->
            val key = item.key
            // Removing the same key before stacking makes the added item win; adding newD to [job,
            // d] gives [job, newD].
            val withoutKey = accumulated.minusKey(key)
            if (withoutKey === EmptyCoroutineContext) item else b_2(item, withoutKey)
        }

    /**
     * Elements appear in fold order, oldest first, as in "[a, b]".
     */
    override fun toString(): String =
        "[${fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" }}]"
}
