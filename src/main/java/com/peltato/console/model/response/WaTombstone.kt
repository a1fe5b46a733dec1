package com.peltato.console.model.response

/**
 * A message tombstone.
 */
data class WaTombstone(
    val waMessageId: String,
    val chatId: String?
)
