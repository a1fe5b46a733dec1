/*
 * Pairs a reply body with a list of attachment ids, which may be empty.
 */
package com.peltato.console.model.request

data class TicketReplyRequest(val body: String, val attachmentIds: List<String>)
