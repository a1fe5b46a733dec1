/*
 * Adds swipe-to-reply to the chat list through ItemTouchHelper. getSwipeDirs and onSwiped both
 * look up the row by adapter position in the fragment's current list, so they agree on which rows
 * count. The first allows a rightward swipe only for eligible messages; the second snaps the row
 * back and stores its message in the view model's pendingSendState. onChildDraw caps the drag and
 * fades in a reply icon behind the row. The fragment's adapter must be initialized before a swipe,
 * or both lookups throw.
 */
package app.chat3;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltato.console.R;
import com.peltato.console.model.ui.ChatMessage;
import com.peltato.console.presentation.chat.ChatFragment;

import app.account2.AppHelpers;
import app.avatar.ChatUtilsKt;
import app.ui.binding.ChatComposerBinding;

import java.util.List;

/**
 * Swipe-to-reply on chat rows. Only message rows that pass the checks in getSwipeDirs can be swiped.
 */
public final class ReplySwipeCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {
    public final ChatFragment fragment;

    public ReplySwipeCallback(ChatFragment chatFragment) {
        // No drag directions; swipe direction 8 is ItemTouchHelper.RIGHT.
        super(0, 8);
        this.fragment = chatFragment;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "rv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "vh");
        ChatFragment chatFragment = this.fragment;
        androidx.recyclerview.widget.ListAdapter messageAdapter = chatFragment.adapter;
        MessageItem messageItem = null;
        if (messageAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List list = messageAdapter.getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
        // getOrNull gives null when the holder has no position (-1) or the position is past the
        // end of the list, so such rows are not swipeable.
        Object item = kotlin.collections.CollectionsKt.getOrNull(list, viewHolder.getBindingAdapterPosition());
        if (item instanceof MessageItem) {
            messageItem = (MessageItem) item;
        }
        if (messageItem != null) {
            ChatMessage chatMessage = messageItem.message;
            // Only delivered, live, non-system messages can be replied to while connected
            if (chatMessage.getWaMessageId() != null && !chatMessage.getRevoked() && chatMessage.getSystem() == null && chatFragment.getViewModel().isConnected()) {
                // RIGHT only, matching the constructor.
                return 8;
            }
        }
        // Zero turns swiping off for any non-message row and for ineligible messages.
        return 0;
    }

    @Override
    public float getSwipeThreshold(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The swipe completes once the drag passes a quarter of the row width.
        return 0.25f;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "c");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "vh");
        View view = viewHolder.itemView;
        // The swipe is capped at 30% of the row width
        float width = view.getWidth() * 0.3f;
        // Example: a 400 px row caps at 120 px, so a 200 px drag is drawn and passed on as 120.
        if (f > width) {
            f = width;
        }
        // The icon is drawn only for a rightward offset; at rest or when dragged left, only the
        // default drawing runs.
        if (f > 0.0f) {
            ChatFragment chatFragment = this.fragment;
            Drawable drawable = chatFragment.requireContext().getDrawable(R.drawable.ic_reply);
            // mutate gives this drawable its own state, so the tint and alpha set below do not
            // leak to other uses of the same icon resource.
            Drawable mutate = drawable != null ? drawable.mutate() : null;
            if (mutate != null) {
                mutate.setTint(chatFragment.requireContext().getColor(R.color.brand));
            }
            int dpToPx = ChatUtilsKt.dpToPx(chatFragment.requireContext(), 22);
            // Centers the 22 dp icon vertically on the row; with a 100 px row and a 44 px icon,
            // top is the row top plus 28.
            int top = (((view.getHeight() - dpToPx) / 2) + view.getTop()) - 0;
            int left = view.getLeft() + ChatUtilsKt.dpToPx(chatFragment.requireContext(), 16);
            if (mutate != null) {
                // Alpha grows with the drag. Since f never exceeds width, the ratio stays between
                // 0 and 1; a 60 px drag out of 120 px gives 127.
                mutate.setAlpha(AppHelpers.coerceInt((int) ((f / width) * 255.0f), 255));
            }
            if (mutate != null) {
                mutate.setBounds(left, top, left + dpToPx, top + dpToPx);
            }
            if (mutate != null) {
                mutate.draw(canvas);
            }
        }
        // Passing the capped f makes the row itself slide no further than the cap.
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, androidx.recyclerview.widget.RecyclerView.ViewHolder target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "rv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "vh");
        // Rows cannot be reordered.
        return false;
    }

    @Override
    public void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The position is read before the row is cleared and rebound.
        int position = viewHolder.getBindingAdapterPosition();
        kotlin.text.Regex mentionAtEndPattern = ChatFragment.MENTION_AT_END_PATTERN;
        ChatFragment chatFragment = this.fragment;
        androidx.viewbinding.ViewBinding binding = chatFragment.binding;
        // The fragment's binding must be set here, or this throws.
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        ChatComposerBinding composer = (ChatComposerBinding) binding;
        // Resets the row's swipe offset so it is not left translated.
        androidx.recyclerview.widget.ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.itemView);
        RecyclerView.Adapter messageAdapter = chatFragment.adapter;
        MessageItem messageItem = null;
        if (messageAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Redraw the row so it springs back after the swipe
        messageAdapter.notifyItemRangeChanged(position, 1, null);
        androidx.recyclerview.widget.ListAdapter messageAdapter2 = chatFragment.adapter;
        if (messageAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List list = messageAdapter2.getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
        Object item = kotlin.collections.CollectionsKt.getOrNull(list, position);
        if (item instanceof MessageItem) {
            messageItem = (MessageItem) item;
        }
        if (messageItem != null) {
            ChatViewModel viewModel = chatFragment.getViewModel();
            ChatMessage chatMessage = messageItem.message;
            // The swiped message is stored in the view model's pendingSendState; if the row at
            // that position is not a message, nothing is stored.
            viewModel.pendingSendState.setValue(chatMessage);

        }
    }
}
