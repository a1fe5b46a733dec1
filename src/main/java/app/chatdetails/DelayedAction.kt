/*
 * Suspend extensions on several view models and the main activity, most of which pause before
 * starting a load; MessagesViewModel.reload launches delayedLoad inside its load job.
 */
package app.chatdetails

import app.chats.AddressBookViewModel
import app.inbox.InboxViewModel
import com.peltato.console.presentation.main.MainActivity
import kotlinx.coroutines.delay
import kotlin.random.Random

// region MessagesViewModel.reload()
internal suspend fun MessagesViewModel.delayedLoad(withDelay: Boolean) {
    if (withDelay) delay(300L)
    loadMessages(null)
}
// endregion

internal suspend fun InboxViewModel.delayedRefresh(reset: Boolean) {
    // A reset waits a random 0 to 299 ms, because Random.nextLong(300) never returns 300;
    // otherwise it waits a fixed 300 ms.
    delay(if (reset) Random.nextLong(300L) else 300L)
    refreshSearchResults(true)
}

internal suspend fun MainActivity.delayedUpdateCheck(forceCheckUpdate: Boolean) {
    val hasUpdate = updateChecker.checkForUpdate(forceCheckUpdate)
    if (!hasUpdate){
        openReleaseUrl()
    }
}

internal suspend fun AddressBookViewModel.delayedLoadPage(reset: Boolean) {
    if (reset) delay(300L)
    loadPage(1)
}
