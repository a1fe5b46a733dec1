package app.chats

import com.peltato.console.presentation.more.BroadcastComposeFragment

/** The composer's actions as its collectors hand them on: action 1, the not-ready notice's "pick another", opens the account picker. */
class BroadcastComposeListener(private val fragment: BroadcastComposeFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        if (action == 1) fragment.pickAnotherAccount()
    }
}
