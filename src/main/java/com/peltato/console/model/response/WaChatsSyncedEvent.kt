/*
 * Immutable event value carrying only a required, non-null accountId.
 */
package com.peltato.console.model.response

data class WaChatsSyncedEvent(
    val accountId: String,
)
