package app.chat3

import app.account2.Utils
import app.auth.MessageActionContinuation
import app.chat2.GroupSettingsUpdate
import app.ui.base.Success
import kotlinx.coroutines.delay

/** Reload the workspace's starred library. A failed reload keeps the cached set and surfaces
 *  nothing. */
private suspend fun ChatViewModel.accountStatusTask() {
    // With no session, a null workspaceId is passed on.
    val workspaceId = _session.value?.workspaceId
    when (val result = presenceRepo.searchDirectoryByName(workspaceId)) {
        is Success -> _starred.value = result.value
        else -> Unit
    }
}

/** Fetch the group's members and settings, publish them and store the roster. */
private suspend fun ChatViewModel.groupMembersTask() {
    when (val result = Utils.executeRequest(
        MessageActionContinuation(membersRepo.chatRepository, conversation.accountId, conversation.id, false, null, 2),
        true,
    )) {
        is Success -> {
            _groupMembers.value = result.value.members.orEmpty()
            _groupSettings.value = GroupSettingsUpdate(result.value.settings, result.value.rights)
            // The roster gets exactly the list just published, so the store and UI state agree.
            rosterStore.update(conversation.id, _groupMembers.value)
        }
        else -> Unit
    }
}

/** Mark the chat read after a 1s delay. */
private suspend fun ChatViewModel.markReadAfterDelayTask() {
    // Cancelling the job within this second skips the read mark.
    delay(1000L)
    markRead(cancelScheduled = true)
}

/** After 5s, clear the pending typing job and report "paused". */
private suspend fun ChatViewModel.pauseTypingTask() {
    delay(5000L)
    // typingJob is cleared before sending, so it no longer refers to this finished task.
    typingJob = null
    sendTypingState(waType = "paused")
}

/** Hand the realtime hub's events to the view model for as long as this runs. */
private suspend fun ChatViewModel.realtimeCollectTask() {
    // collect suspends until the source completes or this job is cancelled.
    realtimeHub.source.collect(ChatFlowCollector(this, 0))
}

/** Follow the messages state for as long as this runs. */
private suspend fun ChatViewModel.messagesCollectTask() {
    _messagesState.collect(ChatFlowCollector(this, 1))
}
