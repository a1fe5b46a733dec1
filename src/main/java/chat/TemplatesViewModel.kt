package chat

import androidx.lifecycle.ConsoleApiHolder
import androidx.lifecycle.m0_2
import androidx.lifecycle.viewModelScope
import app.ui.base.ApiFailure
import app.ui.base.BaseViewModel
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.response.WaTemplate
import common.apiCall
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The quick-reply templates of one workspace, as listed (shared ones included). */
data class TemplatesState(
    val templates: List<WaTemplate> = emptyList(),
    val loading: Boolean = false,
    val loaded: Boolean = false,
    val failed: Boolean = false,
) {
    /** The templates under the name the screens read. */
    val items: List<WaTemplate> get() = templates
}

/** A message template was deleted. */
object TemplateDeleted {
    override fun toString(): String = "TemplateDeleted"
}

/**
 * Quick replies: lists a workspace's templates (GET templates), creates or updates one
 * (POST templates, PATCH templates/{id}; SuspendBlock case 5) and deletes one
 * (DELETE templates/{id}).
 */
class TemplatesViewModel(val templateRepository: ConsoleApiHolder) : BaseViewModel() {
    /** The same repository under the name the template list's loader uses. */
    val templatesRepository: ConsoleApiHolder get() = templateRepository

    /** The workspace whose templates are listed; a new template is saved in it. */
    var accountId: String? = null

    val state = MutableStateFlow(TemplatesState())

    /** True while a save runs; a second save is refused meanwhile. */
    val saving = MutableStateFlow(false)
    val isSaving: MutableStateFlow<Boolean> get() = saving

    /** Save and delete outcomes: [TemplateSaved], [TemplateDeleted] or [TemplateSaveFailed]. */
    val events = Channel<Any>(Channel.BUFFERED)

    private val failureState = MutableStateFlow<TemplateSaveFailed?>(null)

    /** The last failed save or delete, until the next attempt. */
    val failure: StateFlow<TemplateSaveFailed?> = failureState.asStateFlow()

    /** Finished saves and deletes (the edit screen closes on each); failures go to [failure]. */
    val effects: Flow<Any> = events.receiveAsFlow().filter { event ->
        if (event is TemplateSaveFailed) {
            failureState.value = event
            false
        } else {
            true
        }
    }

    /**
     * Takes the templates the quick-reply list shows ([list], the activity's list view model) and
     * the workspace it lists them for, so the editor finds the template it was opened for and a
     * new one is saved in that workspace.
     */
    fun adopt(list: app.chat3.SearchViewModel) {
        val shown = (list.stateFlow.value as app.chat3.ChatState).items.filterIsInstance<WaTemplate>()
        accountId = list.latestQuery
        state.value = TemplatesState(shown, loading = false, loaded = true)
    }

    /** Lists the templates of [workspaceId]: the workspace's own and the shared ones. */
    fun load(workspaceId: String?) {
        accountId = workspaceId
        state.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            val result = apiCall({ templateRepository.api.listTemplates(workspaceId) }, true)
            if (result is Success) {
                val templates = result.data.orEmpty().filter { it.workspaceId == null || it.workspaceId == workspaceId }
                state.value = TemplatesState(templates, loading = false, loaded = true)
            } else {
                state.update { it.copy(loading = false, failed = true) }
                failureState.value = TemplateSaveFailed(errorMessage(result))
            }
        }
    }

    /** Creates a template (null [template]) or updates [template]; the title is trimmed. */
    fun upsertTemplate(template: WaTemplate?, title: String, body: String) {
        if (saving.value) return
        saving.value = true
        failureState.value = null
        viewModelScope.launch(block = m0_2(template, this, title, body, null, 5))
    }

    fun deleteTemplate(template: WaTemplate) {
        failureState.value = null
        viewModelScope.launch {
            val result = apiCall({ templateRepository.api.deleteTemplate(template.id) }, true)
            if (result is Success) {
                state.update { current -> current.copy(templates = current.templates.filterNot { it.id == template.id }) }
                events.send(TemplateDeleted)
            } else {
                events.send(TemplateSaveFailed(errorMessage(result)))
            }
        }
    }

    /** The server's own message for a failed call, or null when it gave none. */
    fun errorMessage(result: Result<*>): String? =
        (result as? ApiFailure<*>)?.message?.trim()?.takeIf { it.isNotEmpty() }
}
