package app.ui.notice

import app.avatar.EndpointTestStates
import com.peltato.console.model.response.EndpointTestResult

private typealias PageNotice = app.avatar.PageNotice

/** The banner shown while an endpoint test (webhook or command) is being sent. */
val pendingTestNotice: PageNotice
    get() = EndpointTestStates.sending

/**
 * The banner for a finished endpoint test: delivered, or not delivered with a "try again" action
 * that carries [actionTag] (no tag when [actionTag] is null).
 */
fun testResultNotice(result: EndpointTestResult, actionTag: String?): PageNotice {
    val notice = EndpointTestStates.resultFor(result, actionTag ?: "")
    return if (actionTag != null) notice else PageNotice(notice.kind, notice.body, notice.title, notice.action, null)
}
