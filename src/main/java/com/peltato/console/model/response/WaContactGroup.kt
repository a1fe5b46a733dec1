/*
 * Requires id and waChatId; name and lastMessageAt may be null.
 */
package com.peltato.console.model.response

data class WaContactGroup(
    val id: String,
    val waChatId: String,
    val name: String?,
    val lastMessageAt: String?,
)
