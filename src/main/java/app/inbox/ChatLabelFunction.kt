package app.inbox

import app.avatar.accountLabel
import com.peltato.console.model.response.WaAccount
import com.peltato.console.presentation.inbox.InboxFragment

/**
 * Labels an item for a joined list on the inbox screen. Kind 6 (the only one used: the
 * mark-read confirmation, ClickActionHandler case 5) labels a connected account by its name or
 * number ([accountLabel]), e.g. "Sales, Support"; an item of another type is shown as its text.
 */
class ChatLabelFunction(private val fragment: InboxFragment, private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence =
        if (item is WaAccount) accountLabel(item, fragment.requireContext()) else item.toString()
}
