/*
 * Copies a WorkspaceSummary with one field replaced by the value inside a Success: variant 0 sets
 * command, any other variant sets webhook. A null value clears that field, and a value of the
 * wrong type throws on the cast.
 */
package app.workspace

import app.ui.base.Success
import com.peltato.console.model.response.WorkspaceCommand
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.response.WorkspaceWebhook

class SummaryFieldSetter(
    val result: Success<*>,
    val variant: Int
) : (Any?) -> Any? {
    override operator fun invoke(it: Any?): Any? {
        when (variant) {
            0 -> return (it as WorkspaceSummary).copy(
                command = result.value as WorkspaceCommand?
            )

            else -> return (it as WorkspaceSummary).copy(webhook = result.value as WorkspaceWebhook?)
        }
    }
}
