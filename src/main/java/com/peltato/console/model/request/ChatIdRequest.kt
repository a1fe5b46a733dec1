/*
 * Payload with one chat id, which may be null.
 */
package com.peltato.console.model.request

data class ChatIdRequest(val chatId: String?)
