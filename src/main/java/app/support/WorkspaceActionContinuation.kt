/*
 * Helpers for support, workspace settings and media screens. Member removal rewrites two state
 * flows with compare-and-set retry loops, then publishes a summary patch, a notice and a done
 * marker in that order. Other helpers start sibling coroutines, delete a draft file kept to one
 * directory, and copy a file into the MediaStore.
 */
package app.support

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.peltato.console.R
import com.peltato.console.model.response.WorkspaceAccount
import com.peltato.console.model.response.WorkspaceInvite
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.ui.LightboxItem
import com.peltato.console.model.ui.MessageKind
import com.peltato.console.presentation.chat.MediaViewerFragment
import app.workspace.WorkspaceSettingsViewModel
import app.workspace.InviteAcceptFunction
import app.workspace.DoneState
import app.workspace.InviteLoadState
import app.workspace.ListLoadState
import app.workspace.WorkspacePatch
import app.workspace.copy
import com.peltato.console.model.response.WorkspaceSummary
import app.avatar.ResourceText
import app.avatar.PageNotice
import app.avatar.BannerLevel
import app.support2.TicketSubmitter
import app.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Both calls run as sibling children of this scope, so neither waits for the other.
 */
internal fun CoroutineScope.startSupportJobs(controller: SupportController, id: String) {
    launch { controller.observe() }
    launch { controller.load(id) }
}

internal suspend fun CoroutineScope.removeWorkspaceMember(viewModel: WorkspaceSettingsViewModel, workspaceId: String, member: WorkspaceMember) {
    // Drop the member from the member list
    var current: ListLoadState<WorkspaceMember>
    var next: ListLoadState<WorkspaceMember>
    // Each retry recomputes from the latest value, so a write that lands between the read and the
    // set is kept: members [a, b, c] minus b gives [a, c], and a failed compareAndSet reruns the
    // filter on the newer list.
    do {
        current = viewModel.membersState.value
        next = current.copy(
            items = current.items.filter { m -> m.userId != member.userId }
        )
    } while (!viewModel.membersState.compareAndSet(current, next))
    // Unassign the member from every account (first occurrence only)
    var current2: ListLoadState<WorkspaceAccount>
    var next2: ListLoadState<WorkspaceAccount>
    do {
        current2 = viewModel.accountsState.value
        // A null assignedUserIds becomes an empty list, so every account ends with a non-null
        // list; [u1, u2] minus u2 gives [u1].
        next2 = current2.copy(
            items = current2.items.map { account ->
                account.copy(
                    assignedUserIds = (account.assignedUserIds ?: emptyList()) - member.userId
                )
            }
        )
    } while (!viewModel.accountsState.compareAndSet(
            current2,
            next2
        ))
    // A missing count is read as zero and the result is clamped, so 3 becomes 2, while 0 and null
    // both become 0.
    viewModel.publish(WorkspacePatch(workspaceId, true) { s: Any? -> (s as WorkspaceSummary).let { it.copy(memberCount = maxOf(0, (it.memberCount ?: 0) - 1)) } })
    viewModel.notice("members", PageNotice(BannerLevel.SUCCESS, ResourceText(listOf(member.displayName), R.string.ws_member_removed)))
    viewModel.publish(DoneState("remove"))
}

internal suspend fun CoroutineScope.rotateInvite(viewModel: WorkspaceSettingsViewModel, workspaceId: String, invite: WorkspaceInvite) {
    viewModel.publish(WorkspacePatch(workspaceId, false, InviteAcceptFunction(viewModel, invite, 1)))
    viewModel.inviteState.value = InviteLoadState(3, false)
    viewModel.notice("invite", PageNotice(BannerLevel.SUCCESS, ResourceText(R.string.invite_rotated_notice)))
}

/**
 * Returns the runCatching Result, which holds delete's Boolean, holds null when the parent doesn't
 * match, or wraps a thrown exception.
 */
internal suspend fun deleteStoredDraft(path: String, submitter: TicketSubmitter): Any? {
    // Only files that live directly in the submitter's directory are deleted
    return runCatching {
        // File equality compares path strings without resolving them, so /d/x with directory /d is
        // deleted, but /d/sub/x and a bare name with no parent are not.
        File(path).takeIf { it.parentFile == submitter.directory }?.delete()
    }
}

/**
 * Returns true only when a row is inserted and the file is copied into it; a null stream or an
 * IOException deletes the inserted row.
 */
internal suspend fun saveToGallery(fragment: MediaViewerFragment, file: File, item: LightboxItem): Boolean {
    val isVideo = item.kind == MessageKind.VIDEO
    val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val values = ContentValues()
    values.put("_display_name", file.name)
    // A null mimeType falls back by kind to video/mp4 or image/jpeg.
    values.put("mime_type", item.mimeType ?: if (isVideo) "video/mp4" else "image/jpeg")
    if (Build.VERSION.SDK_INT >= 29) {
        values.put(
            "relative_path",
            (if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES) + "/ExampleApp"
        )
    }
    val resolver = fragment.requireContext().contentResolver
    val target = resolver.insert(collection, values) ?: return false
    return try {
        val copied = resolver.openOutputStream(target)?.use { output ->
            FileInputStream(file).use { input -> input.copyTo(output) }
        }
        // A null result means openOutputStream gave no stream.
        if (copied == null) resolver.delete(target, null, null)
        copied != null
    } catch (e: IOException) {
        // Remove the incomplete media entry
        resolver.delete(target, null, null)
        false
    }
}

/**
 * With a null view and two collectors, three jobs start: observeState plus one per collector.
 */
internal fun CoroutineScope.startViewJobs(owner: BaseFragment<*, *, *>, view: View?) {
    launch { owner.observeState() }
    if (view != null) {
        launch { owner.bindView(view) }
    }
    for (collector in owner.collectors()) {
        launch { collector() }
    }
}
