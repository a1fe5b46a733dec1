package com.peltato.console.model.request

/**
 * Відкрити чат за waChatId.
 * name — необов'язкова назва.
 */
data class OpenChatRequest(val waChatId: String, val name: String? = null)
