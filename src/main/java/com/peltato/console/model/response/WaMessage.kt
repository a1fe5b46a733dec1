/*
 * Holds one chat message as a response model, covering the sender, type, body, timestamps,
 * acknowledgement code, media details, status flags, reactions keyed by string and the raw JSON
 * payload.
 */
package com.peltato.console.model.response

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Only id must be non-null; every other property accepts null, and deliveredAt and readAt default
 * to null so constructor calls may leave them out.
 */
data class WaMessage(
    val id: String,
    val accountId: String?,
    val chatId: String?,
    val waMessageId: String?,
    val fromWaId: String?,
    val fromName: String?,
    val fromMe: Boolean?,
    val type: String?,
    val body: String?,
    val timestamp: String?,
    val receivedAt: String?,
    val createdAt: String?,
    val ack: Int?,
    val hasMedia: Boolean?,
    val mediaId: String?,
    val mediaMime: String?,
    val mediaFilename: String?,
    val mediaSize: Long?,
    val mediaPages: Int?,
    val mediaWidth: Int?,
    val mediaHeight: Int?,
    val quotedMsgWid: String?,
    val revoked: Boolean?,
    val starred: Boolean?,
    val pinned: Boolean?,
    val edited: Boolean?,
    val reactions: Map<String, WaReaction>?,
    val sentByUserId: String?,
    val sentByName: String?,
    val deliveredAt: String? = null,
    val readAt: String? = null,
    val raw: JsonElement?
) {
    // The raw payload as an object, or null when it is missing or not an object.
    val rawObject: JsonObject? get() = raw?.takeIf { it is JsonObject }?.asJsonObject
}
