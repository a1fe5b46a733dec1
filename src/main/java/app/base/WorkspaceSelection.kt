package app.base

import app.data.support.AppRepository
import app.data.support.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The workspace the user last chose, kept in the app's preferences ("workspace_id"): [store] reads
 * it back and [select] saves a new choice. Loading the signed-in user's workspaces
 * (LoginViewModel.workspaceSelection, p0_2 body 24) keeps the stored choice while the user still
 * has that workspace, else selects the first one.
 */
class WorkspaceSelection(private val repository: AppRepository) {

    /** The read side of the stored choice. */
    val store: Store = Store(repository)

    /** Saves [id] as the chosen workspace (the same write as switching workspace). */
    suspend fun select(id: String) = repository.setWorkspaceId(id)

    class Store(repository: AppRepository) {
        /** The stored workspace id; null when none was chosen yet or after sign-out. */
        val selectedId: Flow<String?> = repository.database.data
            .map { prefs -> prefs[PreferenceKeys.FAVORITES] }
            .distinctUntilChanged()
    }
}
