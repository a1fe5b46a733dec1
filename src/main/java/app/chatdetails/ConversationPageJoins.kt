package app.chatdetails

import android.widget.LinearLayout
import android.widget.TextView
import app.avatar.CardRows
import app.ui.binding.EditPageBinding
import app.ui.binding.SheetHeaderBinding
import com.google.android.material.button.MaterialButton
import com.peltato.console.model.ui.Conversation
import kotlinx.coroutines.flow.StateFlow

/*
 * The names ConversationBaseFragment (the single-field edit pages) reads its binding and view
 * model by, joined to their members.
 */

/** The rows helper an edit page adds its fields with (into the page's content container). */
typealias QuoteCardKit = CardRows

/** The edit page's save button (btnSave). */
internal val EditPageBinding.b: MaterialButton get() = saveButton

/** The edit page's content container (content), where the page's rows go. */
internal val EditPageBinding.c: LinearLayout get() = content

/** The edit page's header (header). */
internal val EditPageBinding.d: SheetHeaderBinding get() = header

/** The header's back/cancel button (btnCancel). */
internal val SheetHeaderBinding.c: TextView get() = cancelText

/** The header's subtitle (tvSubtitle): the conversation being edited. */
internal val SheetHeaderBinding.d: TextView get() = subtitleText

/** The header's title (tvTitle): what the page edits. */
internal val SheetHeaderBinding.e: TextView get() = titleText

/** The conversation on screen ([ChatDetailsViewModel.conversation]). */
internal val ChatDetailsViewModel.currentConversation: StateFlow<Conversation?> get() = conversation

/** The keys of the actions now running ([ChatDetailsViewModel.runningActions]). */
internal val ChatDetailsViewModel.pendingState: StateFlow<Set<String>> get() = runningActions

/** Whether the action [key] is running ([ChatDetailsViewModel.isActionRunning]). */
internal fun ChatDetailsViewModel.isPending(key: String): Boolean = isActionRunning(key)

/** The title shown for [conversation] ([ChatDetailsViewModel.displayName]). */
internal fun ChatDetailsViewModel.displayTitleOf(conversation: Conversation, fallback: String): String =
    displayName(conversation, fallback)

/** The save button's text ([ConversationBaseFragment.titleRes]). */
internal fun ConversationBaseFragment.getTitleRes(): Int = titleRes
