/*
 * Finishes a media viewer request once the file is resolved. When both canSave and canShare are
 * set, it saves the file to the gallery on the IO dispatcher; otherwise it offers the file to
 * other apps through a share chooser. Each path hides the progress bar and reports the outcome by
 * toast.
 */
package app.chat3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.peltato.console.R
import com.peltato.console.model.ui.LightboxItem
import com.peltato.console.presentation.chat.MediaViewerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MediaSaveCoroutine(
    private val fragment: MediaViewerFragment,
    private val item: LightboxItem,
    private val canSave: Boolean,
    private val canShare: Boolean,
) {
    suspend operator fun invoke() {
        val file = fragment.resolveMediaFile(item)
        // Without a view binding nothing is shown and the request ends, before the missing-file
        // case is even checked.
        val binding = fragment.binding ?: return
        if (file == null) {
            binding.progressBar.visibility = View.GONE
            fragment.showToast(R.string.lightbox_download_failed)
            return
        }
        if (canSave && canShare) {
            val saved = withContext(Dispatchers.IO) { fragment.saveToGallery(file, item) }
            fragment.binding!!.progressBar.visibility = View.GONE
            fragment.showToast(if (saved) R.string.lightbox_saved else R.string.lightbox_download_failed)
        } else {
            binding.progressBar.visibility = View.GONE
            val context = fragment.requireContext()
            // The authority is the package name plus ".files"; FileProvider throws
            // IllegalArgumentException when no provider is declared with that authority or the
            // file lies outside its paths.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.files",
                file,
            )
            val intent = Intent(Intent.ACTION_SEND)
                .setType(item.mimeType ?: "application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                fragment.startActivity(Intent.createChooser(intent, null))
            } catch (_: ActivityNotFoundException) {
                fragment.showToast(R.string.no_app_to_open)
            }
        }
    }
}
