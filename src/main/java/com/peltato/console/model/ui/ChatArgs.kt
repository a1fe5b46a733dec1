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
{
    /**
     * The Java callers' form with a defaults mask: bit 4 leaves [revealWid] and bit 8 leaves
     * [accounts] at their defaults (null), as the Kotlin default arguments do; [marker] is unused.
     */
    constructor(
        conversation: Conversation,
        account: WaAccount?,
        revealWid: String?,
        accounts: List<WaAccount>?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        conversation,
        account,
        if (mask and 4 != 0) null else revealWid,
        if (mask and 8 != 0) null else accounts,
    )
}
