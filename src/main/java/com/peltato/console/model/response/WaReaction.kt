/*
 * Wraps a single reaction emoji, which may be null.
 */
package com.peltato.console.model.response

data class WaReaction(
    val emoji: String?
)
