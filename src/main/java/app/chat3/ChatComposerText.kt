package app.chat3

import android.text.Editable
import android.view.View
import app.chat2.PhoneFormatter
import app.chat2.PhoneNumbers
import app.workspace.WorkspaceDialogAction
import com.peltato.console.R
import com.peltato.console.presentation.chat.ChatFragment
import java.util.Locale

/**
 * What a change of the chat composer's text does (app.support.TextChangeHandler mode 12, the
 * composer's watcher): the chat's draft is kept (a blank one dropped); in a group, an "@query"
 * being typed at the end offers up to eight matching members other than the account itself, with
 * an "all" row when more than one matches, in the mention panel (a pick inserts the mention); and
 * the typing state goes to the other side, "paused" once the field is empty.
 */
object ChatComposerText {
    @JvmStatic
    fun afterTextChanged(fragment: ChatFragment, s: Editable?) {
        val viewModel = fragment.createViewModel()
        val text = s?.toString().orEmpty()
        viewModel.draftStore.put(viewModel.getConversation().id, text)
        val binding = fragment.binding ?: return
        val query = if (viewModel.getConversation().isGroup) {
            ChatFragment.MENTION_QUERY.find(text)?.groupValues?.get(1)
        } else {
            null
        }
        val ownId = PhoneNumbers.normalize(viewModel.getAccount()?.waWid)
        val matches = if (query == null) emptyList() else viewModel.members.value.filter { member ->
            PhoneNumbers.normalize(member.waId) != ownId && (
                query.isEmpty() ||
                    (member.label ?: fragment.getString(R.string.member)).contains(query, ignoreCase = true) ||
                    (member.phone ?: "").contains(query)
                )
        }.take(8)
        val lowerQuery = (query ?: "").lowercase(Locale.getDefault())
        val mentionAll = matches.size > 1 &&
            (lowerQuery.isEmpty() || "all".startsWith(lowerQuery) || "everyone".startsWith(lowerQuery))
        val rows = binding.mentionPanel
        rows.removeAllViews()
        rows.visibility = if (query != null && (matches.isNotEmpty() || mentionAll)) View.VISIBLE else View.GONE
        if (mentionAll) {
            rows.addView(
                fragment.createPill(fragment.getString(R.string.mention_all), fragment.getString(R.string.mention_everyone)) {
                    ChatActionHandler(fragment, 4).invoke()
                },
            )
        }
        for (member in matches) {
            val label = member.label ?: fragment.getString(R.string.member)
            val phone = member.phone?.let { PhoneFormatter.format(it) }.orEmpty()
            rows.addView(fragment.createPill(label, phone) { WorkspaceDialogAction(fragment, label, member, 3).invoke() })
        }
        viewModel.sendChatState(if (text.isNotEmpty()) "typing" else "paused")
    }
}
