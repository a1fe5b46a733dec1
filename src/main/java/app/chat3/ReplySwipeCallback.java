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
 * Swipe-to-reply on chat rows. Only message rows that pass the checks in d can be swiped.
 */
public final class ReplySwipeCallback extends k3.e0_2 {
    public final ChatFragment fragment;

    public ReplySwipeCallback(ChatFragment chatFragment) {
        super(8);
        this.fragment = chatFragment;
    }

    /**
     * Returns 8 for rows that may be swiped and 0 for all others, including rows that are not
     * messages.
     */
    @Override
    public int d(RecyclerView recyclerView, k3.w1_2 viewHolder) {
        rb.k_2.e(recyclerView, "rv");
        rb.k_2.e(viewHolder, "vh");
        ChatFragment chatFragment = this.fragment;
        k3.n0_2 messageAdapter = chatFragment.adapter;
        MessageItem messageItem = null;
        // The adapter must be set before any swipe, or this throws.
        if (messageAdapter == null) {
            rb.k_2.j("adapter");
            throw null;
        }
        List list = messageAdapter.d.f;
        rb.k_2.d(list, "getCurrentList(...)");
        Object item = db.l_2.U(list, viewHolder.b());
        if (item instanceof MessageItem) {
            messageItem = (MessageItem) item;
        }
        if (messageItem != null) {
            ChatMessage chatMessage = messageItem.message;
            // Only delivered, live, non-system messages can be replied to while connected
            if (chatMessage.getWaMessageId() != null && !chatMessage.getRevoked() && chatMessage.getSystem() == null && chatFragment.getViewModel().isConnected()) {
                return 8;
            }
        }
        return 0;
    }

    @Override
    public float e(k3.w1_2 viewHolder) {
        rb.k_2.e(viewHolder, "viewHolder");
        return 0.25f;
    }

    @Override
    public void g(Canvas canvas, RecyclerView recyclerView, k3.w1_2 viewHolder, float f, float f2, int i, boolean z) {
        rb.k_2.e(canvas, "c");
        rb.k_2.e(viewHolder, "vh");
        View view = viewHolder.a;
        // The swipe is capped at 30% of the row width
        float width = view.getWidth() * 0.3f;
        // Without this cap, f could run past the point where the icon reaches full opacity.
        if (f > width) {
            f = width;
        }
        // The icon is drawn only for a positive offset.
        if (f > 0.0f) {
            ChatFragment chatFragment = this.fragment;
            Drawable drawable = chatFragment.Y().getDrawable(R.drawable.ic_reply);
            // mutate() lets the tint and alpha apply to this copy without changing other users of
            // the same drawable.
            Drawable mutate = drawable != null ? drawable.mutate() : null;
            if (mutate != null) {
                mutate.setTint(chatFragment.Y().getColor(R.color.brand));
            }
            int dpToPx = ChatUtilsKt.dpToPx(chatFragment.Y(), 22);
            // Centres the icon vertically in the row. Example: a 44 px icon on a 100 px row with
            // top 200 gives top 228.
            int top = (((view.getHeight() - dpToPx) / 2) + view.getTop()) - 0;
            int left = view.getLeft() + ChatUtilsKt.dpToPx(chatFragment.Y(), 16);
            if (mutate != null) {
                // Alpha scales with the swipe, from 0 at rest to 255 at the cap. Halfway gives
                // 127.
                mutate.setAlpha(AppHelpers.coerceInt((int) ((f / width) * 255.0f), 255));
            }
            if (mutate != null) {
                mutate.setBounds(left, top, left + dpToPx, top + dpToPx);
            }
            if (mutate != null) {
                mutate.draw(canvas);
            }
        }
        // The capped offset is passed on, so the row itself moves no further than the cap.
        super.g(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public void h(RecyclerView recyclerView, k3.w1_2 viewHolder, k3.w1_2 target) {
        rb.k_2.e(recyclerView, "rv");
        rb.k_2.e(viewHolder, "vh");
    }

    @Override
    public void i(k3.w1_2 viewHolder, int direction) {
        rb.k_2.e(viewHolder, "viewHolder");
        int position = viewHolder.b();
        zb.i mentionAtEndPattern = ChatFragment.MENTION_AT_END_PATTERN;
        ChatFragment chatFragment = this.fragment;
        u3.a_2 binding = chatFragment.binding;
        // The view binding must still exist when a swipe completes.
        rb.k_2.b(binding);
        ChatComposerBinding composer = (ChatComposerBinding) binding;
        k3.e0_2.a(viewHolder);
        k3.y0_2 messageAdapter = chatFragment.adapter;
        MessageItem messageItem = null;
        if (messageAdapter == null) {
            rb.k_2.j("adapter");
            throw null;
        }
        // Redraw the row so it springs back after the swipe
        messageAdapter.a_3.d(position, 1, null);
        k3.n0_2 messageAdapter2 = chatFragment.adapter;
        if (messageAdapter2 == null) {
            rb.k_2.j("adapter");
            throw null;
        }
        List list = messageAdapter2.d.f;
        rb.k_2.d(list, "getCurrentList(...)");
        Object item = db.l_2.U(list, position);
        if (item instanceof MessageItem) {
            messageItem = (MessageItem) item;
        }
        // A swiped message becomes the reply target. Any other row only springs back.
        if (messageItem != null) {
            ChatViewModel viewModel = chatFragment.getViewModel();
            ChatMessage chatMessage = messageItem.message;
            viewModel.pendingSendState.i(chatMessage);
        }
    }
}
