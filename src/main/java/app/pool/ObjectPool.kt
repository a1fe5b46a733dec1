/*
 * Keeps up to a fixed number of objects, 256 by default, as a stack. acquire pops the most
 * recently released object or gives null when the pool is empty. release pushes an object and
 * drops it without notice when the pool is full. releaseChecked first scans every pooled slot for
 * the same instance by identity.
 */
package app.pool

// Simple object pool
class ObjectPool {
    val items: Array<Any?>
    var size: Int = 0

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    fun acquire(): Any? {
        return if (size > 0) {
            val lastIndex = size - 1
            val item = items[lastIndex] as Any
            // Clearing the slot stops the pool from holding a reference to an item it has handed
            // out.
            items[lastIndex] = null
            size--
            item
        } else {
            null
        }
    }

    fun release(instance: Poolable) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    // Releases an instance, failing if it is already in the pool.
    fun releaseChecked(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
