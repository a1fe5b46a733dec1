package app.inbox

import androidx.recyclerview.widget.RecyclerView

/**
 * The inbox list's adapter under the name the swipe handler ([SwipeActionCallback]) holds it by;
 * [InboxRowAdapter] is the one adapter that extends it.
 */
abstract class InboxAdapterHolder<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
