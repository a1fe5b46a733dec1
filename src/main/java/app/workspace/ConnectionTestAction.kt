/*
 * Runs one workspace connection action chosen by kind. Kinds 0, 1 and 4 call the repository and
 * return its result. Kind 2 and every unlisted kind give runEndpointTest a nested kind-1 or kind-4
 * instance as the request. Kind 3 runs the crm test and sets its banners itself, but skips the
 * result banner once another workspace is selected.
 */
package app.workspace

import app.ui.base.Success
import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.RawText
import app.avatar.ResourceText
import com.peltato.console.R

/** Invite lookup and endpoint tests of a workspace; the tests report through the page's banners. */
internal class ConnectionTestAction(
    private val viewModel: WorkspaceViewModel,
    private val workspaceId: String,
    private val kind: Int,
) {
    /**
     * The form the merged click handlers build, with a completion slot in third place; the
     * completion is unused because [invoke] runs in the caller's coroutine.
     */
    constructor(
        viewModel: WorkspaceViewModel,
        workspaceId: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(viewModel, workspaceId, kind)

    /**
     * Callers must cast the result: kind 0 gives the invite or null, kinds 1 and 4 give the
     * repository result, and all other kinds give Unit.
     */
    suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // current invite, or null when it could not be loaded
                val result = viewModel.workspaceRepository.fetchInvite(workspaceId)
                // Any non-Success result becomes null, which WorkspaceRefresh casts to
                // WorkspaceInvite? and treats as no invite.
                return if (result is Success) result.value else null
            }
            1 -> return viewModel.workspaceRepository.testCommand(workspaceId)
            2 -> {
                // command
                viewModel.runEndpointTest(workspaceId, "command", "commandTest") {
                    // The request runs inside this block as a kind-1 instance, so runEndpointTest
                    // gets back the unwrapped repository result.
                    ConnectionTestAction(viewModel, workspaceId, 1)()
                }
            }
            3 -> {
                // crm
                viewModel.setBanner("crm", PageNotice(BannerLevel.INFO, ResourceText(R.string.ws_crm_checking)))
                // The checking banner above is written before this call suspends, even for a
                // workspace that is no longer selected.
                val result = viewModel.workspaceRepository.testCrm(workspaceId)
                if (workspaceId == viewModel.selectedWorkspaceId) {
                    if (result is Success) {
                        val test = result.value
                        viewModel.setBanner(
                            "crm",
                            when {
                                // Failure wins over a blocked frame, and a blocked frame wins over
                                // success. With ok false, no error and status 503, the text is the
                                // failed-status string with 503; a missing status gives 0.
                                !test.ok ->
                                    PageNotice(
                                        BannerLevel.DANGER,
                                        test.error?.let { text -> RawText(text) }
                                            ?: ResourceText(
                                                listOf(test.status ?: 0),
                                                R.string.ws_test_failed_status,
                                            ),
                                        ResourceText(R.string.ws_crm_check_failed),
                                        ResourceText(R.string.try_again),
                                        "crmTest",
                                    )
                                // Only an explicit true counts here. A null value falls through to
                                // success, which uses 200 and 0 for a missing status and elapsed
                                // time.
                                test.frameBlocked == true ->
                                    PageNotice(
                                        BannerLevel.WARNING,
                                        ResourceText(listOf(test.frameBlockReason.orEmpty()), R.string.ws_crm_check_blocked),
                                        ResourceText(R.string.ws_crm_check_loads),
                                    )
                                else ->
                                    PageNotice(
                                        BannerLevel.SUCCESS,
                                        ResourceText(listOf(test.status ?: 200, test.elapsedMs ?: 0), R.string.ws_crm_check_ok),
                                        ResourceText(R.string.ws_crm_check_loads),
                                    )
                            },
                        )
                    } else {
                        // The whole failed result goes to setError under the same "crm" key.
                        viewModel.setError("crm", result, "crmTest")
                    }
                }
            }
            4 -> return viewModel.workspaceRepository.testWebhook(workspaceId)
            else -> {
                // webhook
                viewModel.runEndpointTest(workspaceId, "webhook", "webhookTest") {
                    ConnectionTestAction(viewModel, workspaceId, 4)()
                }
            }
        }
        return Unit
    }
}
