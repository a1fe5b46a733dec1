package com.peltato.console.data.realtime

/** A realtime event as the chat screen's handler receives it (ChatSyncManager.eventFlow). */
typealias RealtimeUpdate = app.chat.realtime.AccountEvent
