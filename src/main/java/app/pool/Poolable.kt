package app.pool

/**
 * Marks an object that may be handed back to an [ObjectPool] with [ObjectPool.release] and taken
 * out again with [ObjectPool.acquire] instead of being built anew.
 */
interface Poolable
