/*
 * A RecyclerView view holder that wraps an item view and adds nothing else.
 */
package app.chats;

import android.view.View;

public final class PlainViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
