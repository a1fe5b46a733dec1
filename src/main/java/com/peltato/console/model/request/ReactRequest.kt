package com.peltato.console.model.request

/** Реакція на повідомлення. */
data class ReactRequest(val waMessageId: String, val emoji: String)
