package app.callbacks

import app.ui.handlers.ActionLambda

/**
 * The chat details screen's callbacks as it builds them (`new CallbackAction(receiver, kind, extra)`):
 * the same merged callbacks as [ActionLambda] (23 shows the assignee picker for a conversation with
 * the workspace's members, 24 saves an edit sheet's text), which runs them.
 */
class CallbackAction(receiver: Any?, kind: Int, extra: Any?) : (Any?) -> Any? {
    private val action = ActionLambda(receiver, kind, extra)

    override fun invoke(p1: Any?): Any? = action.invoke(p1)
}
