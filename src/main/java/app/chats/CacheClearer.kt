/*
 * Clears cached files for YouViewModel on the IO dispatcher, empties the avatar cache, then runs a
 * second CacheTask whose result becomes the owner's state. refreshCacheSize runs only that second
 * step.
 */
package app.chats

import app.avatar.DoneState
import app.callbacks.CacheDirectories
import app.callbacks.CacheTask
import com.peltato.console.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheClearer(private val owner: YouViewModel) {

    suspend fun clearCache() {
        val directories = owner.helper.target as CacheDirectories
        withContext(Dispatchers.IO, CacheTask(directories, null, 0))
        val avatars = owner.avatars
        // The generation counter goes up before the avatar entries are dropped, so it changes on
        // every clear.
        avatars.generation = avatars.generation + 1
        avatars.cache.clear()
        // This task starts only after the first one returned and the avatar cache is empty. Its
        // result replaces owner.state before the message and the DoneState effect go out.
        owner.state.value = withContext(Dispatchers.IO, CacheTask(directories, null, 1))
        owner.showMessage(R.string.cache_cleared)
        owner.emitEffect(DoneState("cache"))
    }

    suspend fun refreshCacheSize() {
        val flow = owner.state
        val directories = owner.helper.target as CacheDirectories
        val state = withContext(Dispatchers.IO, CacheTask(directories, null, 1))
        flow.value = state
    }
}
