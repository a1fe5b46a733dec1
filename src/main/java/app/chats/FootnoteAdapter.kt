/*
 * A RecyclerView adapter with at most one row, a fixed footnote text, counted only while
 * showFootnote is true.
 */
package app.chats

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltato.console.R
import app.avatar.dpToPx

class FootnoteAdapter : RecyclerView.Adapter<PlainViewHolder>() {

    /**
     * Setting this does not notify the adapter, so the caller must do that for the row to appear
     * or vanish.
     */
    var showFootnote = false

    override fun getItemCount(): Int {
        val result = if (showFootnote) 1 else 0
        return result
    }

    /**
     * Nothing to bind here, because the text is set when the view is created.
     */
    override fun onBindViewHolder(holder: PlainViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): PlainViewHolder {
        val inflated = LayoutInflater.from(group.context).inflate(R.layout.item_footnote, group, false)
        val text = inflated as TextView
        text.setText(R.string.p4_contacts_footnote)
        // 16 dp converted to pixels for this context is used as padding on all four sides.
        val dp = dpToPx(group.context, 16)
        text.setPadding(dp, dp, dp, dp)
        return PlainViewHolder(text)
    }
}
