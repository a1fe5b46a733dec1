/*
 * Runs one-argument callbacks for the chat, quick-reply, chat-details, chat-history and info-page
 * screens, picking the branch by the caseIndex fixed at construction and casting the bound
 * receiver to the fragment or view model that branch expects. Cases 0 to 6, 19 and 26 react to a
 * single event and return Unit: a search query, media or location taps, audio playback, the
 * message menu, a retry, sending a location, or opening a link. The other cases take a
 * Continuation and start a long-running flow collection for a screen, returning
 * COROUTINE_SUSPENDED while it runs. A receiver or argument whose type does not match the case
 * index makes the cast throw ClassCastException.
 */
package app.chat3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.callbacks.MessageCallback
import app.avatar.showToast
import app.chatdetails.ChatDetailsCollector
import app.details.ChatInfoPageFragment
import app.details.InfoPageCollector
import app.data.support.FlowMapper
import app.lists.PairCombiner
import app.messages.MessageStatusUpdate
import app.presence.TripleCombiner
import app.sheets.ContextMessageAction
import app.sheets.ConversationMessageAction
import app.sheets.ReactionHeader
import app.util.MediaUrls
import app.chat2.PhoneNumbers
import com.google.gson.Gson
import com.peltato.console.R
import com.peltato.console.model.request.SendLocation
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageKind
import com.peltato.console.model.ui.SharedLocation
import com.peltato.console.presentation.chat.ChatFragment
import com.peltato.console.presentation.chat.QuickRepliesFragment
import com.peltato.console.presentation.chat.QuickReplyEditFragment
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment
import app.chatdetails.ConversationBaseFragment as ChatHistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge

/**
 * Bound function reference shared by the chat screens; [caseIndex] selects the referenced member.
 */
class ChatActionHandler2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    extraFlags: Int,
    @JvmField val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The single argument means different things per case: a String query or URL, a ChatMessage, a
     * SendLocation, or a Continuation for the collecting cases. The result is Unit for event
     * cases, and for collecting cases either COROUTINE_SUSPENDED or Unit once collection ends
     * without suspending.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // boundReceiver is the receiver given to the constructor, so each instance acts on the one
        // screen or view model it was created for.
        val target = boundReceiver
        // Indexes 0 to 28 have their own branches; any other value, including negatives, falls to
        // the info-page branch at the end.
        return when (caseIndex) {
            0 -> {
                val query = p0 as String
                val chatViewModel = target as ChatViewModel
                // The search is launched only if the query still equals the view model's current
                // searchQuery; when the stored query has moved on, for example from "ab" to "abc",
                // the older value launches nothing.
                if (query == chatViewModel.searchQuery.value) {
                    chatViewModel.viewModelScope.launch(
                        block = ChatViewModelJob(chatViewModel, query, null, 1) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            1 -> {
                val currentMessage = p0 as ChatMessage
                val chatFragment = target as ChatFragment
                // Nothing opens unless both the view model's media token and the tapped message's
                // mediaId are present.
                val chatMediaToken = chatFragment.createViewModel().mediaToken.value as String?
                if (chatMediaToken != null && currentMessage.mediaId != null) {
                    // The gallery holds only image and video messages that have a mediaId and are
                    // not flagged unavailable, kept in the order of mediaItems.
                    val mediaMessages = chatFragment.createViewModel().mediaItems.value.filter { message ->
                        (message.kind == MessageKind.IMAGE || message.kind == MessageKind.VIDEO) && message.mediaId != null && !message.mediaUnavailable
                    }
                    val mediaIndex = mediaMessages.indexOfFirst {
                        entry -> entry.id == currentMessage.id
                    }
                    // A tapped message missing from the gallery, such as one flagged unavailable,
                    // still opens the viewer as a one-item list starting at 0, and the early
                    // return skips the windowing below.
                    if (mediaIndex < 0) {
                        val navController = chatFragment.findNavController()
                        val selectedItems = Gson().toJson(listOf(ChatFragment.toMediaItem(currentMessage)))
                        val mediaViewerArgs = bundleOf("items" to selectedItems, "start" to 0, "token" to chatMediaToken)
                        navController.navigate(R.id.mediaViewerFragment, mediaViewerArgs, null)
                        return Unit
                    }
                    // The viewer gets at most 100 media items on each side of the tapped one
                    val windowStart = (mediaIndex - 100).coerceAtLeast(0)
                    // windowEnd is exclusive, so +101 covers the tapped item plus 100 after it.
                    // With 350 gallery items and index 300, the window is 200 until 350, because
                    // 401 is capped at the size.
                    val windowEnd = (mediaIndex + 101).coerceAtMost(mediaMessages.size)
                    // subList returns a view over mediaMessages; it is mapped into new media items
                    // before serialization, so the view is only read here.
                    val visibleMedia = mediaMessages.subList(windowStart, windowEnd)
                    val navController = chatFragment.findNavController()
                    val mappedItems = visibleMedia.map { ChatFragment.toMediaItem(it) }
                    val items = Gson().toJson(mappedItems)
                    // "start" is the tapped item's position inside the window. With index 300 and
                    // windowStart 200 it is 100; with index 30 the window starts at 0 and "start"
                    // stays 30.
                    val mediaViewerArgs = bundleOf("items" to items, "start" to mediaIndex - windowStart, "token" to chatMediaToken)
                    navController.navigate(R.id.mediaViewerFragment, mediaViewerArgs, null)
                }
                Unit
            }
            // Opens only the tapped item in the viewer, with no surrounding gallery, under the
            // same token and mediaId checks as the case above.
            2 -> {
                val currentMessage = p0 as ChatMessage
                val chatFragment = target as ChatFragment
                val chatMediaToken = chatFragment.createViewModel().mediaToken.value as String?
                if (chatMediaToken != null && currentMessage.mediaId != null) {
                    val navController = chatFragment.findNavController()
                    val selectedItems = Gson().toJson(listOf(ChatFragment.toMediaItem(currentMessage)))
                    val mediaViewerArgs = bundleOf("items" to selectedItems, "start" to 0, "token" to chatMediaToken)
                    navController.navigate(R.id.mediaViewerFragment, mediaViewerArgs, null)
                }
                Unit
            }
            3 -> {
                val currentMessage = p0 as ChatMessage
                val chatFragment = target as ChatFragment
                val location = currentMessage.location
                if (location != null) {
                    // A location without a name is labelled with the generic shared-location
                    // string.
                    val placeName = location.name ?: chatFragment.getString(R.string.shared_location)
                    // Locale.US keeps the decimal point as '.', so the comma stays the only
                    // separator between latitude and longitude; %f gives six decimals, e.g. 48.5
                    // and 2.25 become "48.500000,2.250000".
                    val coordinates = String.format(Locale.US, "%f,%f", location.latitude, location.longitude)
                    // The geo: URI carries the coordinates and repeats them in the q parameter
                    // with the place name in parentheses, encoded with Uri.encode.
                    val uri = Uri.parse("geo:" + coordinates + "?q=" + Uri.encode(coordinates + "(" + placeName + ")"))
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the VIEW intent; that case shows a short toast instead of crashing.
                    try {
                        chatFragment.startActivity(Intent("android.intent.action.VIEW", uri))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(chatFragment.requireContext(), R.string.no_app_to_open, Toast.LENGTH_SHORT).show()
                    }
                }
                Unit
            }
            4 -> {
                val currentMessage = p0 as ChatMessage
                val chatFragment = target as ChatFragment
                val mediaId = currentMessage.mediaId
                val source: String
                // Server media is streamed from a URL built from the mediaId and the media token,
                // and a missing token silently ends the call. Messages without a mediaId must
                // carry a localUri or nothing plays.
                if (mediaId != null) {
                    val chatMediaToken = chatFragment.createViewModel().mediaToken.value as String? ?: return Unit
                    source = MediaUrls.mediaUrl(mediaId, 12, chatMediaToken)
                } else {
                    source = currentMessage.localUri ?: return Unit
                }
                val audioPlayer = chatFragment.audioPlayer
                val messageId = currentMessage.id
                val playbackState = audioPlayer.playbackState
                // The player is looked up before the state check, so a null player always leads to
                // a fresh start below.
                val mediaPlayer = audioPlayer.mediaPlayer as android.media.MediaPlayer?
                if (mediaPlayer != null && playbackState.value.messageId == messageId) {
                    // Same message: toggle between resume and pause
                    if (!mediaPlayer.isPlaying && (audioPlayer.prepared || !playbackState.value.loading)) {
                        // Resume happens only when the player is not playing and is either
                        // prepared or not loading. A tap on a message that is still loading and
                        // not yet prepared therefore goes to pause.
                        audioPlayer.resume()
                    } else {
                        audioPlayer.pause()
                    }
                } else {
                    // A different message, or no player, stops current playback first. It then
                    // records the new message id in playbackState before play, so the same-message
                    // check above matches on the next tap.
                    audioPlayer.stop()
                    playbackState.value = AudioPlaybackState(messageId, 12)
                    audioPlayer.play(messageId, source, 0, false)
                }
                Unit
            }
            5 -> {
                val currentMessage = p0 as ChatMessage
                val chatFragment = target as ChatFragment
                val context = chatFragment.requireContext()
                val conversation = chatFragment.createViewModel().getConversation()
                val account = chatFragment.createViewModel().getAccount()
                // The user's own reaction is found through the account's waWid; with no account,
                // null is passed.
                val ownReaction = currentMessage.reactionOf(account?.waWid)
                val hasWaMessageId = currentMessage.waMessageId != null
                // Menu entries are added in a fixed order, and each one depends on the message:
                // reply needs a server message id, forward also needs sending rights, copy needs
                // non-empty TEXT, star and pin switch titles by current state, and delete needs a
                // server id or local deletability.
                val actions = buildList<ActionItem> {
                    if (hasWaMessageId) {
                        add(ActionItem(R.drawable.ic_reply, chatFragment.getString(R.string.action_reply), null, MessageMenuAction(chatFragment, currentMessage, 0), 28))
                    }
                    // canSend is read once here and shared by forward and edit; the reaction
                    // header below reads it again.
                    val canSend = chatFragment.createViewModel().canSend()
                    if (hasWaMessageId && canSend) {
                        add(ActionItem(R.drawable.ic_forward, chatFragment.getString(R.string.forward), null, MessageMenuAction(chatFragment, currentMessage, 1), 28))
                    }
                    val textKind = MessageKind.TEXT
                    if (currentMessage.kind == textKind && currentMessage.body.length > 0) {
                        add(ActionItem(R.drawable.ic_copy, chatFragment.getString(R.string.chat_copy_text), null, MessageMenuAction(chatFragment, currentMessage, 2), 28))
                    }
                    if (hasWaMessageId) {
                        val starTitle = chatFragment.getString(if (currentMessage.starred) R.string.action_unstar else R.string.action_star)
                        add(ActionItem(R.drawable.ic_star, starTitle, null, MessageMenuAction(chatFragment, currentMessage, 3), 28))
                        val pinTitle = chatFragment.getString(if (currentMessage.pinned) R.string.action_unpin else R.string.action_pin)
                        add(ActionItem(R.drawable.ic_pin, pinTitle, null, MessageMenuAction(chatFragment, currentMessage, 4), 28))
                    }
                    // Editing is offered only for the user's own text messages that have a server
                    // id, and only while sending is allowed.
                    if (hasWaMessageId && canSend && currentMessage.fromMe && currentMessage.kind == textKind) {
                        add(ActionItem(R.drawable.ic_edit, chatFragment.getString(R.string.edit), null, ContextMessageAction(context, currentMessage, chatFragment, 2), 28))
                    }
                    if (conversation.isGroup && !currentMessage.fromMe) {
                        // Reply privately appears only for incoming messages in groups whose
                        // sender id yields a phone number through PhoneNumbers.phoneFromJid.
                        if (PhoneNumbers.phoneFromJid(currentMessage.fromWaId) != null) {
                            add(ActionItem(R.drawable.ic_chat, chatFragment.getString(R.string.action_reply_privately), null, MessageMenuAction(chatFragment, currentMessage, 5), 28))
                        }
                    }
                    if (hasWaMessageId && currentMessage.fromMe) {
                        val infoTitle = chatFragment.getString(R.string.message_info)
                        val infoSubtitle = chatFragment.getString(R.string.message_info_sub)
                        // Message info is offered only for the user's own messages that have a
                        // server id.
                        add(ActionItem(R.drawable.ic_info, infoTitle, infoSubtitle, ConversationMessageAction(chatFragment, context, currentMessage, conversation, 2), 4))
                    }
                    if (hasWaMessageId || chatFragment.canDeleteLocally(currentMessage)) {
                        val deleteTitle = chatFragment.getString(R.string.delete)
                        // The delete subtitle says whether the message can be removed for everyone
                        // or only on this device, as decided by ChatFragment.canDeleteForEveryone.
                        val deleteSubtitle = chatFragment.getString(
                            if (ChatFragment.canDeleteForEveryone(currentMessage)) R.string.chat_delete_sub
                            else R.string.chat_delete_sub_device
                        )
                        add(ActionItem(R.drawable.ic_trash, deleteTitle, deleteSubtitle, MessageMenuAction(chatFragment, currentMessage, 6), 16))
                    }
                }
                // The reaction header stays null, so the sheet shows no reaction row, unless the
                // message has a server id and sending is allowed.
                var reactionHeader: ReactionHeader? = null
                if (hasWaMessageId && chatFragment.createViewModel().canSend()) {
                    reactionHeader = ReactionHeader(context, ownReaction, MessageReactionAction(chatFragment, currentMessage, 0), 7)
                }
                ActionSheet.show(ActionSheet.INSTANCE, context, actions, reactionHeader, null, 24)
                Unit
            }
            6 -> {
                val currentMessage = p0 as ChatMessage
                val chatViewModel = target as ChatViewModel
                // Retries do nothing while the view model disallows sending.
                if (chatViewModel.canSend()) {
                    val outboundId = currentMessage.outboundId
                    // A message without an outboundId is resent through resendMessage rather than
                    // the tracked retry path.
                    if (outboundId == null) {
                        chatViewModel.resendMessage(currentMessage)
                    } else if (chatViewModel.retryingIds.add(outboundId)) {
                        val callback = MessageCallback(16, currentMessage)
                        // The status update is applied before the coroutine starts, so the row
                        // reflects the retry right away.
                        chatViewModel.updateMessage(currentMessage, MessageStatusUpdate(13))
                        chatViewModel.viewModelScope.launch(
                            block = androidx.lifecycle.m0_2(chatViewModel, outboundId, currentMessage, callback, null, 4) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                Unit
            }
            7 -> {
                // The fragment's helper gets the caller's continuation directly, and this branch
                // reports suspension without looking at the helper's result.
                ChatFragment.collectOnlineState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            8 -> {
                ChatFragment.collectErrorState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            9 -> {
                val suggestionFragment = target as ChatFragment
                // startCoroutineUninterceptedOrReturn runs the suspend block on the current thread
                // with the given continuation; it returns COROUTINE_SUSPENDED if the collection
                // suspends, and any other completion is turned into Unit.
                val result = suspend { suggestionFragment.createViewModel().uiEvents.collect(CrmLinkClickListener(suggestionFragment, 4)) }.startCoroutineUninterceptedOrReturn(p0 as Continuation<Unit>)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            10 -> {
                val continuation = p0 as Continuation<Unit>
                val chatFragment = target as ChatFragment
                val mediaItems = chatFragment.createViewModel().mediaItems
                val undelivered = chatFragment.createViewModel().undelivered
                val audio = chatFragment.createViewModel().audio
                val mentions = chatFragment.createViewModel().mentions
                val selectionState = chatFragment.createViewModel().selectionState
                val transform = FunctionReference2Holder(null)
                val flows = arrayOf(mediaItems, undelivered, audio, mentions, selectionState)
                // combine emits nothing until each of the five flows has produced a value, then
                // emits again whenever any of them changes, passing the latest five values to the
                // transform.
                val result = suspend { combine(mediaItems, undelivered, audio, mentions, selectionState, transform).collect(CrmLinkClickListener(chatFragment, 10)) }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            11 -> {
                // Composer-state collection is delegated like case 7, with suspension reported
                // regardless of the helper's result.
                ChatFragment.collectComposerState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            12 -> {
                ChatFragment.collectMentionNamesState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            13 -> {
                ChatFragment.collectNoticeState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            14 -> {
                ChatFragment.collectMediaTokenState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            15 -> {
                val chatFragment = target as ChatFragment
                // Account name, typing state and group info are combined through TripleCombiner,
                // so the header updates whenever any one of them changes after all three have
                // emitted.
                val result = suspend { combine(
                    chatFragment.createViewModel().accountName,
                    chatFragment.createViewModel().typingFlow,
                    chatFragment.createViewModel().groupInfo,
                    TripleCombiner(4, null, 1)
                ).collect(CrmLinkClickListener(chatFragment, 7)) }.startCoroutineUninterceptedOrReturn(p0 as Continuation<Unit>)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            16 -> {
                // Audio and row collections are delegated to the fragment's helpers and report
                // suspension the same way as the other delegating cases.
                ChatFragment.collectAudioState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            17 -> {
                ChatFragment.collectRowsState(target as ChatFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            18 -> {
                val continuation = p0 as Continuation<Unit>
                val chatFragment = target as ChatFragment
                val conversationState = chatFragment.createViewModel().conversationState
                val accountState = chatFragment.createViewModel().accountState
                val presenceState = chatFragment.createViewModel().presenceState
                val typingFlow = chatFragment.createViewModel().typingFlow
                val labelsState = chatFragment.createViewModel().labelsState
                val transform = ChatStateCombiner(null)
                val flows = arrayOf(conversationState, accountState, presenceState, typingFlow, labelsState)
                // Conversation, account, presence, typing and label state are combined into one
                // stream for the fragment's collector; as with any combine, output starts only
                // after each of them has emitted.
                val result = suspend { combine(conversationState, accountState, presenceState, typingFlow, labelsState, transform).collect(CrmLinkClickListener(chatFragment, 5)) }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            19 -> {
                val sendLocation = p0 as SendLocation
                val chatViewModel = target as ChatViewModel
                // Read-only conversations ignore the location without creating a message.
                if (chatViewModel.isReadOnly()) return Unit
                // A temporary message is built for immediate display, with the place name as its
                // text or empty text when there is none, and then copied with the full location
                // attached.
                val tempMessage = chatViewModel.createTempMessage(MessageKind.LOCATION, "location", sendLocation.name ?: "")
                val locationMessage = tempMessage.copy(
                    location = SharedLocation(sendLocation.latitude, sendLocation.longitude, sendLocation.name, sendLocation.address)
                )
                // The request carries the conversation's waChatId and the original SendLocation,
                // while the temporary message provides the local copy shown until the send
                // resolves.
                chatViewModel.sendMessage(
                    locationMessage,
                    SendMessageRequest(chatViewModel.getConversation().waChatId, "location", location = sendLocation),
                    null
                )
                Unit
            }
            20 -> {
                val continuation = p0 as Continuation<Unit>
                val quickRepliesFragment = target as QuickRepliesFragment
                val quickReplies = quickRepliesFragment.createViewModel().quickReplies
                val filterText = quickRepliesFragment.sharedViewModel().filterText
                val transform = PairCombiner(3, null, 2)
                val collector = QuickRepliesRenderer(quickRepliesFragment, 1)
                val flows = arrayOf(quickReplies, filterText)
                // Quick replies are paired with the filter text from the shared view model, so a
                // change to either one renders the list again.
                val result = suspend { combine(quickReplies, filterText, transform).collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            21 -> {
                val quickRepliesFragment = target as QuickRepliesFragment
                // One-off events from the quick-reply, quick-reply edit and details view models
                // are each collected by a per-screen collector created with mode 0.
                val result = suspend { quickRepliesFragment.createViewModel().events.collect(QuickRepliesRenderer(quickRepliesFragment, 0)) }.startCoroutineUninterceptedOrReturn(p0 as Continuation<Unit>)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            22 -> {
                val quickReplyEditFragment = target as QuickReplyEditFragment
                val result = suspend { quickReplyEditFragment.createViewModel().events.collect(QuickReplyEditCollector(quickReplyEditFragment, 0)) }.startCoroutineUninterceptedOrReturn(p0 as Continuation<Unit>)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            23 -> {
                QuickReplyEditFragment.collectPending(target as QuickReplyEditFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            24 -> {
                val continuation = p0 as Continuation<Unit>
                val chatDetailsFragment = target as ChatDetailsFragment
                val sourceFlows = listOf(
                    chatDetailsFragment.createViewModel().contactName,
                    chatDetailsFragment.createViewModel().avatarUrl,
                    chatDetailsFragment.createViewModel().phoneNumber,
                    chatDetailsFragment.createViewModel().about,
                    chatDetailsFragment.createViewModel().labels,
                    chatDetailsFragment.createViewModel().notes,
                    chatDetailsFragment.createViewModel().assignee,
                    chatDetailsFragment.createViewModel().mediaCount,
                    chatDetailsFragment.createViewModel().starred,
                    chatDetailsFragment.createViewModel().profile.state,
                    chatDetailsFragment.createViewModel().muted,
                    chatDetailsFragment.createViewModel().pinned,
                    chatDetailsFragment.createViewModel().archived,
                    chatDetailsFragment.createViewModel().blocked,
                    chatDetailsFragment.createViewModel().participants,
                    chatDetailsFragment.createViewModel().groupDescription,
                    chatDetailsFragment.createViewModel().inviteStateFlow,
                    chatDetailsFragment.createViewModel().contactGroupsFlow,
                    chatDetailsFragment.createViewModel().canDeleteFlow,
                    chatDetailsFragment.createViewModel().customFields
                )
                // Each source flow is wrapped before the merge. The merged stream is then
                // conflated, so when rendering falls behind, pending values are replaced by the
                // newest one instead of queueing.
                val flows = sourceFlows.map { flow -> FlowMapper(flow, 20) }.toTypedArray()
                // Any change in one of the sources re-renders the details screen
                val result = suspend { merge(*flows).buffer(Channel.CONFLATED).collect(ChatDetailsCollector(chatDetailsFragment, 1)) }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            25 -> {
                val chatDetailsFragment = target as ChatDetailsFragment
                val result = suspend { chatDetailsFragment.createViewModel().events.collect(ChatDetailsCollector(chatDetailsFragment, 0)) }.startCoroutineUninterceptedOrReturn(p0 as Continuation<Unit>)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            26 -> {
                val url = p0 as String
                val chatDetailsFragment = target as ChatDetailsFragment
                try {
                    // Uri.parse does not validate the string. Only ActivityNotFoundException is
                    // caught, and in that case the user sees the no-app toast.
                    val uri = Uri.parse(url)
                    chatDetailsFragment.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    val context = chatDetailsFragment.requireContext()
                    val text = chatDetailsFragment.getString(R.string.no_app_to_open)
                    context.showToast(text)
                }
                Unit
            }
            27 -> {
                // Pending-state collection for the history screen is delegated, with suspension
                // always reported.
                ChatHistoryFragment.collectPending(target as ChatHistoryFragment, p0 as Continuation<Unit>)
                COROUTINE_SUSPENDED
            }
            28 -> {
                val chatHistoryFragment = target as ChatHistoryFragment
                // collectEffects returns its own result, so unlike the other delegating cases this
                // branch passes through COROUTINE_SUSPENDED only when the helper actually
                // suspended.
                val result = ChatHistoryFragment.collectEffects(chatHistoryFragment, p0 as Continuation<Unit>)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            else -> {
                // Any caseIndex outside 0 to 28 lands here and needs a ChatInfoPageFragment
                // receiver, whose view-model events are collected by InfoPageCollector.
                val infoPageFragment = target as ChatInfoPageFragment
                val result = suspend { infoPageFragment.createViewModel().events.collect(InfoPageCollector(infoPageFragment, 0)) }.startCoroutineUninterceptedOrReturn(p0 as Continuation<Unit>)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }
    }
}
