/*
 * Deletes each shot's local attachment through the store's repository, one after another.
 */
package app.support

internal suspend fun cleanupLocalFiles(items: List<Shot>, paths: DraftAttachmentStore) {
    for (item in items) {
        paths.repository.deleteAttachment(item.attachment.localPath)
    }
}
