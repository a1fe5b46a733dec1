package app.support

import app.support2.MultiActionHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the local copy of a staged ticket attachment (the support repository's helper holds no
 * state for it; the file is all there is). A null [path] (nothing was copied) does nothing.
 */
internal suspend fun MultiActionHelper.deleteAttachment(path: String?) {
    if (path == null) return
    withContext(Dispatchers.IO) { File(path).delete() }
}
