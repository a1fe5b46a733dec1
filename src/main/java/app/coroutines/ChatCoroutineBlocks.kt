package app.coroutines

import app.chat.realtime.ChatSyncManager
import com.peltato.console.model.response.WaStatusEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The sync coroutine ChatSyncManager starts when `account.status` reports an account READY: the
 * account's WhatsApp session is back, so changes may have been recorded while it was down. The
 * manager catches up from its known position, or first learns one if it has none.
 */
fun ChatCoroutine(manager: ChatSyncManager, event: WaStatusEvent): suspend CoroutineScope.() -> Unit = {
    manager.syncAccount(event.accountId)
}
