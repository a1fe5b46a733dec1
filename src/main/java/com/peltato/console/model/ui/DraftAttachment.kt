package com.peltato.console.model.ui

/**
 * One file the user has staged on a composer. `id == null` means it has not been uploaded yet.
 */
data class DraftAttachment(
    val id: String? = null,
    val url: String? = null,
    val localPath: String?,
    val bytes: Long,
    ) {
    /**
     * Only id counts as uploaded, so url can still be null here.
     */
    val isUploaded: Boolean get() = id != null
}
