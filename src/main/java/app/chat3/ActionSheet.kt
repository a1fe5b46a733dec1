package app.chat3

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The action sheet ([ActionSheets]) in the call form the message menu uses. */
object ActionSheet {
    /** The sheet builder the calls pass back in. */
    val INSTANCE: ActionSheets get() = ActionSheets.INSTANCE

    /** Shows [actions] under an optional [header] view builder; see [ActionSheets.showActionSheet]. */
    fun show(
        sheets: ActionSheets,
        context: Context,
        actions: List<ActionItem>,
        header: app.workspace.ClickHandler?,
        head: SheetHead?,
        mask: Int,
    ): BottomSheetDialog = ActionSheets.showActionSheet(sheets, context, actions, header, head, mask)
}

/** The reaction picker of the message menu ([MessageEditHandler] case 0 reacts with the emoji). */
typealias MessageReactionAction = MessageEditHandler

/** Whether [message] may be deleted from this device: the same rule as a failed send's delete. */
fun com.peltato.console.presentation.chat.ChatFragment.canDeleteLocally(message: com.peltato.console.model.ui.ChatMessage): Boolean =
    canDeleteSend(message)

/** The voice-note player's state, which the message rows follow. */
@Suppress("UNCHECKED_CAST")
val app.avatar.AudioPlayer.playbackState: kotlinx.coroutines.flow.MutableStateFlow<PlaybackState>
    get() = state as kotlinx.coroutines.flow.MutableStateFlow<PlaybackState>

/** Play was asked for; while the player is not yet playing, the clip is still loading. */
val PlaybackState.loading: Boolean get() = playing

/** Resumes the paused clip. */
fun app.avatar.AudioPlayer.resume() = start()

/** Stops playback and frees the player. */
fun app.avatar.AudioPlayer.stop() = reset()

/** Plays [source] as message [messageId]'s clip from [startPositionMs]; see startPlayback. */
fun app.avatar.AudioPlayer.play(messageId: String, source: String, startPositionMs: Int, isRetry: Boolean) =
    startPlayback(messageId, source, startPositionMs, isRetry)

/** The player's state for a clip, as the message menu builds it; see [PlaybackState]. */
typealias AudioPlaybackState = PlaybackState

/** The quick replies' list state (templates, loading, failed), as the list screen follows it. */
@Suppress("UNCHECKED_CAST")
val SearchViewModel.quickReplies: kotlinx.coroutines.flow.StateFlow<ChatState>
    get() = stateFlow as kotlinx.coroutines.flow.StateFlow<ChatState>

/** The activity's main view model, as the quick-reply list reads it. */
fun com.peltato.console.presentation.chat.QuickRepliesFragment.sharedViewModel(): app.base.LoginViewModel = loginViewModel

/** The workspace the quick replies are listed for. */
val app.base.LoginViewModel.filterText get() = currentWorkspace

/** Collects the events of [this] channel into [collector], each once, until the channel closes. */
suspend fun <T> kotlinx.coroutines.channels.Channel<T>.collect(collector: kotlinx.coroutines.flow.FlowCollector<T>) {
    for (event in this) collector.emit(event)
}

/**
 * What the quick-reply editor does with its view model's events ([kind] 0): any event (saved,
 * deleted) leaves the screen, like the editor's own effects observer.
 */
class QuickReplyEditCollector(
    private val fragment: com.peltato.console.presentation.chat.QuickReplyEditFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = fragment.navigateBack()
}
