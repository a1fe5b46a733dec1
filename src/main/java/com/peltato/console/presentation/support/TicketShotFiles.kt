package com.peltato.console.presentation.support

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.support.DraftAttachmentStore
import app.support.Shot
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies each picked image into the app's support cache folder (where the ticket sender removes
 * its copies after sending) and stages it for upload; the store takes at most three.
 */
internal suspend fun DraftAttachmentStore.addPicked(context: Context, uris: List<Uri>) {
    for (uri in uris) {
        val copy = withContext(Dispatchers.IO) { copyToSupportCache(context, uri) } ?: continue
        if (!addAttachment(copy.second, copy.first.path)) break
    }
}

private fun copyToSupportCache(context: Context, uri: Uri): Pair<File, ByteArray>? {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
    val dir = File(context.cacheDir, "support").apply { mkdirs() }
    val name = displayName(context, uri) ?: "shot.jpg"
    val file = File(dir, "${System.currentTimeMillis()}_$name")
    file.writeBytes(bytes)
    return file to bytes
}

private fun displayName(context: Context, uri: Uri): String? =
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0)?.replace('/', '_') else null
    }

/** Screenshots whose upload has failed (neither uploading nor uploaded). */
internal fun List<Shot>.failedShots(): List<Shot> = filter { !it.uploading && !it.attachment.isUploaded }
