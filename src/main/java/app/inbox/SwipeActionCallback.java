/*
 * Adds left and right swipe gestures to inbox rows. While a row is dragged, it paints a colored
 * background with an action label; when the swipe completes, it runs that action on the row's
 * conversation through the fragment's view model or row sheet. Drag distance picks the action:
 * under half the row width gives the primary action, half or more the secondary one. onChildDraw
 * records the last finger-driven offset in swipeOffset and onSwiped reads it back, so the label
 * shown at release decides what runs.
 */
package app.inbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.ChatUtilsKt;
import app.ui.binding.InboxBinding;

import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.inbox.InboxFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {
    public final Paint backgroundPaint;
    public final InboxFragment inboxFragment;
    public float swipeOffset;
    public final Paint textPaint;

    public SwipeActionCallback(InboxFragment fragment) {
        // Drag directions 0 disable moving rows; swipe flags 12 are ItemTouchHelper.LEFT (4) plus
        // RIGHT (8).
        super(0, 12);
        this.inboxFragment = fragment;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.backgroundPaint = new Paint(1);
        Paint textPaint = new Paint(1);
        // -1 is opaque white as an ARGB int; the text size is 13 scaled pixels, e.g. 26 px at
        // scaledDensity 2.0.
        textPaint.setColor(-1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13.0f * fragment.requireContext().getResources().getDisplayMetrics().scaledDensity);
        this.textPaint = textPaint;
    }

    @Override
    public float getSwipeThreshold(ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A row counts as swiped once it moves past 20% of its width; whether the swipe is full is
        // decided separately at 50%.
        return 0.2f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder vh, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        String secondaryLabel;
        String primaryLabel;
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(vh, "vh");
        if (isCurrentlyActive) {
            // Only finger-driven offsets are stored, so the settle animation after release doesn't
            // overwrite the offset onSwiped relies on.
            this.swipeOffset = dX;
        }
        View itemView = vh.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        InboxFragment inboxFragment = this.inboxFragment;
        // getOrNull gives null for a position outside the list, such as -1 (NO_POSITION); the row
        // itself is then drawn without a background or label.
        Conversation conversation = (Conversation) CollectionsKt.getOrNull(((AsyncListDiffer) inboxFragment.rowAdapter.stateFlow.getValue()).getCurrentList(), vh.getBindingAdapterPosition());
        if (dX != 0.0f && conversation != null) {
            Context context = inboxFragment.requireContext();
            boolean isRightSwipe = dX > 0.0f;
            // Example: on a 1000 px row, dX 600 or -500 is a full swipe and dX 300 is a partial
            // one.
            boolean isFullSwipe = Math.abs(dX) >= 0.5f * ((float) itemView.getWidth());
            if (isRightSwipe) {
                // Labels name the action that would run, which is the opposite of the current
                // state: pin or unpin, read or unread, archive or unarchive.
                primaryLabel = inboxFragment.getString(conversation.getPinned() ? R.string.action_unpin : R.string.action_pin);
                secondaryLabel = inboxFragment.getString(conversation.getUnread() > 0 ? R.string.inbox_read : R.string.filter_unread);
            } else {
                primaryLabel = inboxFragment.getString(R.string.inbox_more);
                secondaryLabel = inboxFragment.getString(conversation.getArchived() ? R.string.unarchive : R.string.archive);
            }
            // Right partial uses warning, right full info, left partial muted_foreground and left
            // full brand.
            int bgColor = context.getColor(isRightSwipe ? (isFullSwipe ? R.color.info : R.color.warning) : (isFullSwipe ? R.color.brand : R.color.muted_foreground));
            Paint paint = this.backgroundPaint;
            paint.setColor(bgColor);
            String label = isFullSwipe ? secondaryLabel : primaryLabel;
            Paint textPaint = this.textPaint;
            if (isRightSwipe) {
                c.drawRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom(), paint);
                // The label sits 44 dp in from the exposed edge; adding a third of the text size
                // to the row's vertical center roughly centers the text, since drawText places it
                // by baseline.
                c.drawText(label, ((float) itemView.getLeft()) + ChatUtilsKt.dpToPx(context, 44), (itemView.getTop() + (itemView.getHeight() / 2.0f)) + (textPaint.getTextSize() / 3), textPaint);
            } else {
                c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
                c.drawText(label, ((float) itemView.getRight()) - ChatUtilsKt.dpToPx(context, 44), (itemView.getTop() + (itemView.getHeight() / 2.0f)) + (textPaint.getTextSize() / 3), textPaint);
            }
        }
        // The default drawing still runs, moving the row by dX over the painted background.
        super.onChildDraw(c, recyclerView, vh, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView rv, ViewHolder vh, ViewHolder target) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(vh, "vh");
        // Returning false keeps rows from being reordered.
        return false;
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int direction) {
        InboxFragment inboxFragment = this.inboxFragment;
        InboxAdapterHolder inboxAdapterHolder = inboxFragment.rowAdapter;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int position = viewHolder.getBindingAdapterPosition();
        // Uses the stored swipeOffset rather than the row's final position, so the choice matches
        // the label last shown.
        boolean isFullSwipe = Math.abs(this.swipeOffset) >= 0.5f * ((float) viewHolder.itemView.getWidth());
        List list = InboxFragment.inboxFilters;
        // Throws if the fragment's binding is null.
        Intrinsics.checkNotNull(inboxFragment.binding);
        InboxBinding inboxBinding = (InboxBinding) inboxFragment.binding;

        // clearView resets the swiped row's translation, and the notifyItemRangeChanged below
        // rebinds it, so the row comes back into view instead of staying swiped out.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(viewHolder.itemView);
        final Conversation conversation = (Conversation) CollectionsKt.getOrNull(((AsyncListDiffer) inboxFragment.rowAdapter.stateFlow.getValue()).getCurrentList(), position);
        // With no conversation at this position, nothing is rebound and no action runs.
        if (conversation == null) {
            return;
        }
        InboxAdapterHolder inboxAdapterHolder2 = inboxAdapterHolder;

        inboxAdapterHolder2.notifyItemRangeChanged(position, 1, null);

        // Direction 4 is ItemTouchHelper.LEFT. Left full archives and left partial opens the row
        // sheet. Right full marks the conversation read when unread > 0 and unread otherwise, and
        // right partial toggles pin.
        if (direction != 4 || !isFullSwipe) {
            if (direction == 4) {
                InboxFragment.showRowSheet2(inboxFragment, conversation);
            } else if (isFullSwipe) {
                if (conversation.getUnread() > 0) {
                    inboxFragment.createViewModel().markRead(conversation);
                } else {
                    inboxFragment.createViewModel().markUnread(conversation);
                }
            } else {
                inboxFragment.createViewModel().togglePin(conversation);
            }
        } else {
            inboxFragment.createViewModel().archive(conversation);
        }
    }
 }
