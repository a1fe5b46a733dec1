package com.peltato.console.model.ui

/** One media item shown in the lightbox. */
data class LightboxItem(
    val mediaId: String,
    val kind: MessageKind,
    val filename: String?,
    val mimeType: String?,
    val tsMs: Long,
)
