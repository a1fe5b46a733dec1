package com.peltato.console.model.request

/** Вкладення у вихідному повідомленні (сирі байти в base64). */
data class OutgoingMedia(
    val base64: String,
    val mimetype: String,
    val filename: String?
)
