package contacts

import androidx.lifecycle.ViewModel
import app.api.ConsoleApi
import app.dispatch2.safeApiCall
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.request.ContactNameRequest
import com.peltato.console.model.response.OkResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The contact calls of [ConsoleApi], each run through [safeApiCall]. */
class ContactApi(private val api: ConsoleApi) {

    /** Renames the contact [contactId]; a null [workspaceId] renames it in every workspace. */
    suspend fun updateContact(contactId: String, displayName: String?, workspaceId: String?): Result<OkResponse> =
        safeApiCall({ api.updateContactName(contactId, ContactNameRequest(displayName, workspaceId)) }, true)
}

class ContactRepository(val api: ContactApi)

/**
 * Edits a contact's name: [saving] is true while a save is in flight, [names] holds the names
 * saved here by contact id, and [saveFailed] turns true when the last save failed.
 */
class ContactViewModel(val contactRepository: ContactRepository) : ViewModel() {

    private val savingState = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = savingState.asStateFlow()

    private val namesState = MutableStateFlow<Map<String, String>>(emptyMap())
    val names: StateFlow<Map<String, String>> = namesState.asStateFlow()

    private val failedState = MutableStateFlow(false)
    val saveFailed: StateFlow<Boolean> = failedState.asStateFlow()

    /** Marks a save as started; called before the request goes out. */
    fun startSaving() {
        failedState.value = false
        savingState.value = true
    }

    /**
     * Applies a save's [result]: [onSettled] runs first for every outcome, then [onSuccess] or
     * [onFailure].
     */
    fun handleResult(result: Result<*>, onSettled: () -> Unit, onSuccess: () -> Unit, onFailure: () -> Unit) {
        onSettled()
        if (result is Success<*>) onSuccess() else onFailure()
    }

    /** The save in flight has an answer, so the screen stops showing it as saving. */
    fun onSaving() {
        savingState.value = false
    }

    /** Records [name] as the saved name of [contactId]. */
    fun onSaved(contactId: String, name: String) {
        namesState.update { it + (contactId to name) }
    }

    fun onSaveFailed() {
        failedState.value = true
    }
}
