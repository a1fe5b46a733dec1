package app.chat3;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A row's long-press listener: hands the row's item to {@code onLongClick} and consumes the
 * long press. Kind 1 is the inbox conversation row ({@code app.inbox.ConversationRowBinder}
 * passes its onLongClick and the conversation), the only caller in the tree.
 */
public final class ChatItemLongClickListener implements View.OnLongClickListener {
    private final Function1 onLongClick;
    private final int kind;
    private final Object item;

    public ChatItemLongClickListener(Function1 onLongClick, int kind, Object item) {
        this.onLongClick = onLongClick;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind != 1) {
            throw new IllegalStateException("ChatItemLongClickListener has no kind " + kind);
        }
        onLongClick.invoke(item);
        return true;
    }
}
