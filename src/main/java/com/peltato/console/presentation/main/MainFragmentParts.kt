package com.peltato.console.presentation.main

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** MainFragment's view model: the inbox tab's unread badge (app.base.ChatsBadgeViewModel). */
typealias ChatsBadgeViewModel = app.base.ChatsBadgeViewModel

/** The number of unread chats, shown as the inbox tab's badge. */
@Suppress("UNCHECKED_CAST")
val ChatsBadgeViewModel.chatsUnread: StateFlow<Int>
    get() = unreadCount as StateFlow<Int>

/** Tab switches asked for elsewhere in the app; MainFragment selects each requested tab. */
val ChatsBadgeViewModel.tabRequests: Flow<Int?>
    get() = TabRequests.requests

/**
 * Requests to switch the bottom navigation to a tab (its destination id). Requests made before
 * the tabs are on screen (a notification tapped while the app starts) wait in the channel, and
 * each is delivered once.
 */
object TabRequests {
    private val channel = Channel<Int>(Channel.BUFFERED)

    val requests: Flow<Int?> = channel.receiveAsFlow()

    /**
     * The tab bar on screen (MainFragment's). A request made on the main thread while it shows is
     * taken at once, so a screen that asks for a tab and then opens a page (the address book opening
     * a chat on the inbox tab) opens it on that tab.
     */
    @JvmField
    var bar: java.lang.ref.WeakReference<com.google.android.material.bottomnavigation.BottomNavigationView>? = null

    fun request(tabId: Int) {
        val shown = bar?.get()
        if (shown != null && shown.isAttachedToWindow && android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            shown.selectedItemId = tabId
            return
        }
        channel.trySend(tabId)
    }
}
