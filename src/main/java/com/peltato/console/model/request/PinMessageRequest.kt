package com.peltato.console.model.request

/** Закріпити/відкріпити повідомлення. */
data class PinMessageRequest(val waMessageId: String, val pin: Boolean)
