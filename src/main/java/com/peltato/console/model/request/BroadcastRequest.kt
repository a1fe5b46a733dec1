/*
 * Payload pairing a list of recipient strings with one message text.
 */
package com.peltato.console.model.request

data class BroadcastRequest(val to: List<String>, val text: String)
