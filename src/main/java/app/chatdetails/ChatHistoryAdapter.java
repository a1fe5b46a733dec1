/*
 * Shows a conversation's messages in a RecyclerView, one row per ChatMessage. The list starts
 * empty so getItemCount works before data arrives, and is later replaced as a whole by assigning
 * messages. onCreateViewHolder inflates item_history_message and wraps its three text views in a
 * binding held by MessageViewHolder. onBindViewHolder fills in the sender, time and preview and
 * routes row clicks through ClickActions, built with this adapter.
 */
package app.chatdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.ChatUtilsKt;
import app.chat2.DateFormats;
import app.listeners.ClickActions;
import app.support.ClickActionHandler;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;
import app.ui.binding.SheetHeaderBinding;
import com.peltato.console.model.ui.ChatMessage;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ChatHistoryAdapter extends RecyclerView.Adapter {
    
    public final ClickActionHandler host;
    
    /**
     * The adapter keeps whatever list reference is assigned here without copying or observing it,
     * so whoever assigns it must notify the adapter afterwards.
     */
    public List messages;

    public ChatHistoryAdapter(ClickActionHandler host) {
        
        this.host = host;
        this.messages = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
        int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_message, parent, false);
        // missingId tracks the id being looked up, so when a lookup fails the thrown message names
        // the first child that was absent.
        int missingId = R.id.tvPreview;
        TextView tvPreview = (TextView)ViewBindings.findChildViewById(view, R.id.tvPreview);
        if (tvPreview != null) {
            missingId = R.id.tvSender;
            TextView tvSender = (TextView)ViewBindings.findChildViewById(view, R.id.tvSender);
            if (tvSender != null) {
                missingId = R.id.tvTime;
                TextView tvTime = (TextView)ViewBindings.findChildViewById(view, R.id.tvTime);
                if (tvTime != null) {
                    // The cast assumes the row layout's top element is a LinearLayout, which
                    // becomes the binding's root.
                    LinearLayout root = (LinearLayout)view;
                    SheetHeaderBinding binding = new SheetHeaderBinding(root, tvPreview, tvSender, tvTime, 1);
                    return new MessageViewHolder(binding);
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
        int position) {
        MessageViewHolder vh = (MessageViewHolder)holder;
        ChatMessage msg = (ChatMessage)this.messages.get(position);
        View itemView = vh.itemView;
        Context ctx = itemView.getContext();
        SheetHeaderBinding binding = vh.binding;
        TextView sender = binding.tvSender;
        Intrinsics.checkNotNull(ctx);
        sender.setText(ChatUtilsKt.senderName(ctx, msg));
        // The sender's own messages take the brand colour, and everyone else's take the foreground
        // colour.
        binding.tvSender.setTextColor(ctx.getColor(msg.getFromMe() ? R.color.brand : R.color.foreground));
        TextView time = binding.tvTime;
        DateTimeFormatter timeFormat = DateFormats.TIME_FORMAT;
        long tsMs = msg.getTsMs();
        String yesterday = ctx.getString(R.string.yesterday);
        Intrinsics.checkNotNullExpressionValue(yesterday, "getString(...)");
        // The millisecond timestamp is formatted by DateFormats.formatRelative, which is given the
        // localised "yesterday" text to use for that case.
        time.setText(DateFormats.formatRelative(tsMs, yesterday));
        binding.tvPreview.setText(ChatUtilsKt.messagePreview(ctx, msg));
        // A fresh listener is set on every bind, so a recycled row reports the message it shows
        // now rather than the one it showed before.
        itemView.setOnClickListener(new ClickActions(this, 14, msg));
    }
}
