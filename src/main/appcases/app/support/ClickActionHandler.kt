/*
 * Runs one of many small callbacks, chosen by caseIndex, against the object captured in target.
 * Each case casts target, and o where it uses it, to the type that case expects. Some cases return
 * a value: a label, a predicate result or a modified copy of o. The rest return Unit after
 * navigating, sending a request or updating the screen. The handler keeps no state between calls.
 */
package app.support

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.peltato.console.R
import com.peltato.console.model.response.WaAddParticipantResult
import com.peltato.console.model.response.WorkspaceAccount
import com.peltato.console.model.ui.ChatArgs
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MessageStatus
import com.peltato.console.model.ui.MuteDuration
import com.peltato.console.model.ui.NotificationKindPrefs
import com.peltato.console.model.ui.NotificationSound
import com.peltato.console.presentation.account.AccountDeletedFragment
import com.peltato.console.presentation.account.ChangePasswordFragment
import com.peltato.console.presentation.account.DisplayNameEditFragment
import com.peltato.console.presentation.account.SignInHistoryFragment
import com.peltato.console.presentation.chat.QuickRepliesFragment
import com.peltato.console.presentation.chat.QuickReplyEditFragment
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment
import com.peltato.console.presentation.connections.AccountCommandFragment
import com.peltato.console.presentation.connections.AccountWebhookFragment
import com.peltato.console.presentation.connections.CreateAccountFragment
import com.peltato.console.presentation.inbox.NewChatFragment
import com.peltato.console.presentation.support.TicketListFragment
import com.peltato.console.presentation.workspace.AccountAccessFragment
import com.peltato.console.presentation.workspace.MemberDetailFragment
import com.peltato.console.presentation.workspace.MuteEditFragment
import app.workspace.WorkspaceBaseFragment
import app.workspace.ConsoleActionCoroutine
import app.workspace.WorkspaceFieldFragment
import app.workspace.WorkspaceDetailFragment
import app.chat3.ChatViewModel
import app.chat3.inFlightIds
import app.chat3.AttachmentUtils
import app.chatdetails.ConversationBaseFragment
import app.account2.AccountFragment
import app.account2.ConnectionProbe
import app.chats.KitFragment
import app.chats.ContactLookup
import app.callbacks.SuspendLambdaDispatch
import app.chat2.GroupRequestItem
import app.chat.realtime.RealtimeEvent
import app.chat.realtime.ChatSyncManager
import app.ui.binding.TripleInputBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.support.launch
import app.support.refresh
import app.support.send

/**
 * Single-argument callback whose behaviour is selected by [caseIndex]; [target] is the captured object.
 *
 * This is the app's part of app/support/ClickActionHandler.kt, whose other cases are copies of
 * library internals that no library exposes (case 7, navigation's back-stack step in f3; the else
 * branch, z3's flag; the constructor taking ic's waiter). The original stays in the tree, out of
 * the build; its callers import this class. The app cases are copied verbatim; a dropped kind
 * reaches the else branch.
 */
class ClickActionHandler(
    val caseIndex: Int,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * A cast to the wrong type throws ClassCastException. Any caseIndex without a branch,
     * including 7, throws IllegalArgumentException, so each handler must be built with an index
     * listed here.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 ignores o and passes the ticket list fragment and the ticket form
                // destination to KitFragment.navigateTo.
                KitFragment.navigateTo(target as TicketListFragment, R.id.ticketFormFragment)
                return Unit
            }
            1 -> {
                // Case 1 renders one element of a collection. An element that is the collection
                // itself becomes "(this Collection)", so a self-containing collection does not
                // recurse forever. A null o prints "null" through Kotlin's Any?.toString.
                return if (o === (target as AbstractCollection<*>)) "(this Collection)" else o.toString()
            }
            2 -> {
                WorkspaceBaseFragment.navigateTo(target as AccountAccessFragment, R.id.workspaceInviteFragment)
                return Unit
            }
            3 -> {
                // Case 3 maps each WorkspaceAccount to the label that the member detail fragment
                // builds for it.
                return (target as MemberDetailFragment).accountLabel(o as WorkspaceAccount)
            }
            4 -> {
                (target as MuteEditFragment).addNumber()
                return Unit
            }
            5 -> {
                val fragment = target as WorkspaceDetailFragment
                // The message is cleared first. onSummaryLoaded is then called again only when
                // currentWorkspace() returns non-null; otherwise the case stops after the clear.
                fragment.showMessage(null)
                fragment.currentWorkspace()?.let(fragment::onSummaryLoaded)
                return Unit
            }
            6 -> {
                val fragment = target as WorkspaceFieldFragment
                // The error is hidden before the save, so any error the save shows is not hidden
                // again afterwards.
                fragment.field.errorText.visibility =
                    android.view.View.GONE
                fragment.saveValue(
                    fragment.field.input.text.toString()
                )
                return Unit
            }
            8 -> {
                val manager = target as ChatSyncManager
                // Each RealtimeEvent is wrapped with the manager and launched as its own coroutine
                // on the manager's scope. invoke returns without waiting for that coroutine.
                manager.scope.launch(
                    block = SuspendLambdaDispatch(
                        manager,
                        o as RealtimeEvent, null, 6
                    )
                )
                return Unit
            }
            9 -> {
                // Case 9 is a predicate that matches a group request to an add-participant result
                // by equal id.
                return (o as GroupRequestItem).id == (target as WaAddParticipantResult).id
            }
            10 -> {
                val mutex = target as Mutex
                // Releases a lock that someone else took. kotlinx's Mutex.unlock throws
                // IllegalStateException if the mutex is not locked, so this case must run only
                // after a matching lock.
                mutex.unlock(null)
                return Unit
            }
            11 -> {
                val sound = target as NotificationSound
                // Only sound is replaced; every other field of the prefs is kept from o.
                return (o as NotificationKindPrefs).copy(sound = sound)
            }
            12 -> {
                (target as AccountDeletedFragment).findNavController()
                    .navigate(R.id.action_global_login, null, null)
                return Unit
            }
            13 -> {
                val fragment = target as ChangePasswordFragment
                val viewModel = fragment.viewModel
                // binding!! throws if the view is gone. The current value is read from emailInput
                // and the new one from phoneInput.
                val current = (fragment.binding!! as TripleInputBinding).emailInput.text.toString()
                val newPassword = (fragment.binding!! as TripleInputBinding).phoneInput.text.toString()
                // The request is sent under the key "password", with the two strings handed to the
                // coroutine object.
                viewModel.send(
                    "password",
                    ConsoleActionCoroutine(
                        viewModel,
                        current,
                        newPassword,
                        null, 16
                    )
                )
                return Unit
            }
            14 -> {
                val fragment = target as DisplayNameEditFragment
                // Hides the error first, then sends the untrimmed text under the key "profile".
                fragment.field.errorText.visibility =
                    android.view.View.GONE
                val viewModel = fragment.viewModel
                val nickname = fragment.field.input.text.toString()
                viewModel.send(
                    "profile",
                    ContactLookup(
                        viewModel,
                        nickname, null, 1
                    )
                )
                return Unit
            }
            15 -> {
                (target as SignInHistoryFragment).createViewModel().refresh()
                return Unit
            }
            16 -> {
                val failed = target as ChatMessage
                // Case 16 maps o to a failed copy: status becomes FAILED, failReason and expired
                // come from target, and every other field stays from o.
                return (o as ChatMessage).copy(
                    status = MessageStatus.FAILED,
                    failReason = failed.failReason,
                    expired = failed.expired
                )
            }
            17 -> {
                val vm = target as ChatViewModel
                o as ChatMessage
                val wid = o.waMessageId
                // True only when the message has a waMessageId that is not in inFlightIds. A
                // message without an id gives false.
                return if (wid != null) !vm.inFlightIds.contains(wid) else false
            }
            18 -> {
                (target as QuickRepliesFragment).findNavController()
                    .navigate(R.id.quickReplyEditFragment, null, null)
                return Unit
            }
            19 -> {
                val fragment = target as QuickReplyEditFragment
                fragment.body.errorText.visibility =
                    android.view.View.GONE
                val viewModel = fragment.createViewModel()
                val template = fragment.template
                val title = fragment.title.input.text.toString()
                val body = fragment.body.input.text.toString()
                // isSaving is set to true before the launch, so a second tap sees the flag and
                // launches nothing.
                val saving = viewModel.isSaving
                // Ignore repeated submits while a save is already running
                if (!saving.value) {
                    saving.value = true
                    viewModel.viewModelScope.launch(
                        block = androidx.lifecycle.m0_2(template, viewModel, title, body, null, 5)
                    )
                }
                return Unit
            }
            20 -> {
                val fragment = target as ChatHistoryFragment
                o as ChatMessage
                // Case 20 acts only in starred-only or media-only mode. A message without a
                // waMessageId is ignored.
                if (!(fragment.isStarredOnly || fragment.isMediaOnly)) return Unit
                val wid = o.waMessageId ?: return Unit
                val args = fragment.requireArguments()
                val controller = fragment.findNavController()
                val chatArgsJson = args.getString("chat")
                // The "chat" argument is JSON parsed with Gson. A missing argument leaves chatArgs
                // null.
                val chatArgs = if (chatArgsJson != null) {
                    com.google.gson.Gson().fromJson(chatArgsJson, ChatArgs::class.java)
                } else {
                    null
                }
                // When the screen was not opened from the inbox, it posts "starred_reveal" with
                // the chat id (empty when absent) and the wid. It then tries to return to an
                // existing chatFragment. Only if that pop fails does it go on to open a new chat.
                if (!args.getBoolean("from_inbox")) {
                    val chatId = args.getString("chat_id").orEmpty()
                    fragment.parentFragmentManager.setFragmentResult(
                        "starred_reveal",
                        bundleOf(
                            "chat_id" to chatId,
                            "wid" to wid
                        )
                    )
                    if (controller.popBackStack(R.id.chatFragment, false, false)) return Unit
                }
                // The new chat is opened at wid, and chatDetailsFragment is popped inclusively so
                // back skips it. If chatArgs is null and the pop failed, nothing happens.
                if (chatArgs != null) {
                    controller.navigate(
                        R.id.chatFragment,
                        AttachmentUtils.createChatBundle(
                            chatArgs.conversation,
                            chatArgs.account,
                            wid
                        ),
                        NavOptions.Builder()
                            .setPopUpTo(R.id.chatDetailsFragment, true)
                            .build()
                    )
                }
                return Unit
            }
            21 -> {
                target as ConversationBaseFragment
                // The input is reset through onInputChanged(null) before submit runs.
                target.onInputChanged(null)
                target.submit()
                return Unit
            }
            22 -> {
                val viewModel = (target as AccountCommandFragment).createViewModel()
                // Marks "commandTest" pending with probe variant 2. Case 24 does the same for
                // "webhookTest" with variant 4.
                viewModel.markPending("commandTest", null, ConnectionProbe(viewModel, null, 2))
                return Unit
            }
            23 -> {
                (target as AccountFragment).showMessage(null)
                target.onAccountEmpty()
                return Unit
            }
            24 -> {
                val viewModel = (target as AccountWebhookFragment).createViewModel()
                viewModel.markPending("webhookTest", null, ConnectionProbe(viewModel, null, 4))
                return Unit
            }
            25 -> {
                val fragment = target as CreateAccountFragment
                fragment.field.errorText.visibility =
                    android.view.View.GONE
                val viewModel = fragment.createViewModel()
                // The name is trimmed. A blank name returns after only hiding the error, and
                // nothing is sent.
                val name = fragment.field.input.text.toString().trim()
                if (name.isBlank()) return Unit
                // Example: with rows [x (isDefault), y], selecting x sends null and selecting y
                // sends y. If no row is flagged as default, the first row counts as the default.
                // With no rows, the selection is sent unchanged.
                var selected = viewModel.pendingState.value
                if (selected != null) {
                    val rows = viewModel.rowsState.value
                    val default =
                        rows.firstOrNull { opt -> opt.isDefault == true } ?: rows.firstOrNull()
                    // Choosing the default gateway is sent as no explicit gateway
                    if (selected == default?.id) selected = null
                }
                // Sends under "create" with the name and the possibly-null gateway id.
                viewModel.send(
                    "create",
                    ConsoleActionCoroutine(
                        viewModel,
                        name,
                        selected, null, 15
                    )
                )
                return Unit
            }
            26 -> {
                // Case 26 unmutes and clears mutedUntil when target is null. Otherwise it mutes
                // until duration.endsAt().
                val duration = target as MuteDuration?
                return (o as Conversation).copy(
                    muted = duration != null,
                    mutedUntil = if (duration != null) duration.endsAt() else null
                )
            }
            27 -> {
                // The cast is unchecked, so only the Pair class is verified here. first sets muted
                // and second sets mutedUntil as given.
                @Suppress("UNCHECKED_CAST") val cast = target as Pair<Boolean, Long?>
                return (o as Conversation).copy(
                    muted = cast.first,
                    mutedUntil = cast.second
                )
            }
            28 -> {
                target as NewChatFragment
                // Stores the chosen account id, which may be null.
                target.selectedAccountId = o as String?
                val currentNumber =
                    target.field.input.text.toString()
                // The typed number is read before setupKit and written back after it, so the
                // user's input survives the re-setup.
                target.setupKit()
                target.field.input.setText(currentNumber)
                return Unit
            }
            else -> throw IllegalArgumentException("ClickActionHandler: no app case $caseIndex")
        }
    }
}
