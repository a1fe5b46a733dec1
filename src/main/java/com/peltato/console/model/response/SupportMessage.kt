/*
 * Holds one message with a required id; its author, authorName, body, createdAt and list of
 * SupportAttachment may each be null.
 */
package com.peltato.console.model.response

data class SupportMessage(
    val id: String,
    val author: String?,
    val authorName: String?,
    val body: String?,
    val attachments: List<SupportAttachment>?,
    val createdAt: String?,
)
