package screens

import app.chats.HelpStateCollector
import com.peltato.console.presentation.more.HelpFragment

/**
 * The Help screen's row updater, under the name HelpFragment uses. The fragment numbers its
 * tickets collector 0 and its accounts collector 1, while the updater's case 0 takes the account
 * count (the accounts row) and case 1 the tickets summary (the tickets row); the two are swapped
 * here so each flow reaches the case that casts its values. 2 (workspace) agrees.
 */
fun HelpCollector(fragment: HelpFragment, kind: Int): HelpStateCollector =
    HelpStateCollector(
        fragment,
        when (kind) {
            0 -> 1
            1 -> 0
            else -> kind
        },
    )
