package app.cache

import androidx.datastore.preferences.core.Preferences
import app.callback.Callback
import app.callbacks.SnapshotStore
import app.data.support.PrefKeys
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxSnapshot
import java.io.File
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The inbox's last chat list kept on disk, one file per workspace in the snapshot directory, so
 * the inbox can show it at once on the next start (the factory's snapshot store and repositories).
 */
typealias InboxSnapshotCache = Callback

private val writing = WeakHashMap<SnapshotStore, MutableStateFlow<Boolean>>()

private fun SnapshotStore.writingState(): MutableStateFlow<Boolean> =
    synchronized(writing) { writing.getOrPut(this) { MutableStateFlow(false) } }

private fun SnapshotStore.inboxFile(key: String?): File =
    File(SnapshotStore.snapshotDir(this), "inbox-${key ?: "all"}.json")

/** True while a snapshot is being written; a read then would see a half-replaced list. */
val Callback.isSyncing: StateFlow<Boolean>
    get() = store.writingState()

/** The key of the current snapshot: the stored workspace id (null without one). */
@Suppress("UNCHECKED_CAST")
suspend fun Callback.currentKey(): String? =
    userRepository.session.database.data.first()[PrefKeys.workspaceIdKey as Preferences.Key<String>]

/** The snapshot saved under [key], or null when there is none or it cannot be read. */
suspend fun Callback.load(key: String?): InboxSnapshot? = withContext(Dispatchers.IO) {
    val file = store.inboxFile(key)
    if (!file.isFile) return@withContext null
    runCatching { store.json.fromJson(file.readText(), InboxSnapshot::class.java) }
        .getOrNull()
        ?.takeIf { it.version == InboxSnapshot.VERSION }
}

/** Saves [conversations] as the snapshot under [key], replacing the file in one move. */
suspend fun Callback.save(key: String?, conversations: List<Conversation>) {
    val state = store.writingState()
    state.value = true
    try {
        withContext(Dispatchers.IO) {
            val file = store.inboxFile(key)
            file.parentFile?.mkdirs()
            val temp = File(file.parentFile, file.name + ".tmp")
            temp.writeText(store.json.toJson(InboxSnapshot(InboxSnapshot.VERSION, System.currentTimeMillis(), conversations)))
            if (!temp.renameTo(file)) {
                temp.copyTo(file, overwrite = true)
                temp.delete()
            }
        }
    } finally {
        state.value = false
    }
}
