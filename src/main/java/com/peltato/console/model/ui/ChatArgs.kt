package com.peltato.console.model.ui

import com.peltato.console.model.response.WaAccount

/**
 * Selected conversation together with the [account] that serves it, an optional
 * [revealWid] and an optional list of [accounts].
 */
data class ChatArgs(
    val conversation: Conversation,
    val account: WaAccount?,
    val revealWid: String? = null,
    val accounts: List<WaAccount>? = null,
)
