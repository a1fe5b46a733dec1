package app.scroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.MediaUrls
import coil.load
import com.peltato.console.databinding.ItemMediaPageBinding
import com.peltato.console.model.ui.MessageKind
import com.peltato.console.presentation.chat.MediaViewerFragment

/**
 * The media viewer's pages: a zoomable image loaded from the media URL, or a video the fragment
 * plays ([MediaViewerFragment.playVideo]). Each page shows a spinner until its image arrives.
 */
class LightboxPagerAdapter(private val fragment: MediaViewerFragment) :
    RecyclerView.Adapter<LightboxPagerAdapter.PageHolder>() {

    class PageHolder(val page: ItemMediaPageBinding) : RecyclerView.ViewHolder(page.root)

    override fun getItemCount(): Int = fragment.pageItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ItemMediaPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.page
        val item = fragment.pageItems[position]
        // Full size, shown inline: neither the thumbnail (4) nor the download variant (8).
        val url = MediaUrls.mediaUrl(item.mediaId, 12, fragment.mediaToken)
        if (item.kind == MessageKind.VIDEO) {
            page.image.visibility = View.GONE
            page.progress.visibility = View.GONE
            fragment.playVideo(page, position, url, 0, true)
            return
        }
        page.videoView.visibility = View.GONE
        page.image.visibility = View.VISIBLE
        page.progress.visibility = View.VISIBLE
        page.image.load(url) {
            listener(
                onSuccess = { _, _ -> page.progress.visibility = View.GONE },
                onError = { _, _ -> page.progress.visibility = View.GONE },
            )
        }
    }
}
