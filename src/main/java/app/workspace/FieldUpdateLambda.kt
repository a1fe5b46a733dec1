/*
 * Builds one function object that, selected by caseIndex, copies a WorkspaceSummary, ChatMessage
 * or Conversation with one field set to value, tests whether a Pair's first element equals value,
 * or adds or removes value from a Set.
 */
package app.workspace

import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation

class FieldUpdateLambda(
    val value: String,
    val caseIndex: Int
) : (Any?) -> Any? {
    override operator fun invoke(it: Any?): Any? {
        // Every branch casts its argument unchecked, so the caller must pass the type that matches
        // caseIndex; indexes outside 0 to 7 behave like 7.
        when (caseIndex) {
            0 -> return (it as WorkspaceSummary).copy(name = value)
            // An empty value stores a null CRM panel URL (CRM switched off).
            1 -> return (it as WorkspaceSummary).copy(crmPanelUrl = value.ifEmpty { null })
            2 -> return (it as WorkspaceSummary).copy(inviteCode = value)
            3 -> return (it as Pair<*, *>).first == value
            4 -> return (it as ChatMessage).copy(body = value, edited = true)
            5 -> return (it as Set<*>) + value
            6 -> return (it as Set<*>) - value
            7 -> return (it as Conversation).copy(note = value)
            else -> return (it as Conversation).copy(note = value)
        }
    }
}
