package app.workspace

import app.support.WorkspaceActionContinuation

/**
 * Creates a workspace, joins one by invite code or rotates a workspace's invite, and hands the result to
 * [WorkspaceViewModel.handleResult].
 */
internal class InviteOperation(
    private val viewModel: WorkspaceViewModel,
    private val input: String,
    private val kind: Int,
) : suspend () -> Any? {

    /** The form the Java pages build, with a completion slot in third place (unused). */
    constructor(
        viewModel: WorkspaceViewModel,
        input: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(viewModel, input, kind)

    /** The same, from the view model as the join page declares it (workspace.WorkspaceViewModel). */
    constructor(
        viewModel: workspace.WorkspaceViewModel,
        input: String,
        completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(viewModel as WorkspaceViewModel, input, completion, kind)

    /**
     * kind picks the operation: 0 creates, 1 joins, and any other value rotates, with input passed
     * on unchanged as the workspace id.
     */
    override suspend operator fun invoke(): Any? =
        when (kind) {
            // Only leading and trailing whitespace is trimmed from the name, so inner spaces stay.
            0 -> {
                // create
                viewModel.handleResult(
                    result = viewModel.accountRepository.createWorkspace(input.trim()),
                    action = "create",
                    slice = null,
                    continuation = JoinWorkspaceContinuation(viewModel, 0),
                )
            }
            // Unlike create, whitespace inside the code is removed too, e.g. " AB 12\nCD " becomes
            // "AB12CD".
            1 -> {
                // join: the invite code is sent without any whitespace
                val code = input.filterNot { it.isWhitespace() }
                viewModel.handleResult(
                    result = viewModel.inviteRepository.joinWorkspace(code),
                    action = "join",
                    slice = null,
                    continuation = JoinWorkspaceContinuation(viewModel, 1),
                )
            }
            else -> {
                // rotate
                viewModel.handleResult(
                    result = viewModel.workspaceRepository.rotateInvite(input),
                    action = "rotate",
                    slice = "invite",
                    continuation = WorkspaceActionContinuation(viewModel, input, 2),
                )
            }
        }
}
