package app.chat3;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of the chat list screen. items must never be null.
 */
public final class ChatState {
    public final boolean failed;
    public final List<? extends KeyedItem> items;
    public final boolean loaded;
    public final boolean loading;

    // Bit 1 of the mask selects an empty list, bit 4 leaves loaded false
    public ChatState(ArrayList list, int i) {
        // loading and failed always start false. Example: mask 1 gives an empty list with loaded
        // true. Mask 5 gives an empty list with loaded false.
        this((i & 1) != 0 ? kotlin.collections.EmptyList.INSTANCE : list, false, (i & 4) == 0, false);
    }

    /**
     * The quick-reply screen's start state: the first argument is unused and the mask is read as
     * in {@link #ChatState(ArrayList, int)} (mask 15: empty, not loading, not loaded yet).
     */
    public ChatState(String unused, int mask) {
        this((ArrayList) null, mask);
    }

    public ChatState(List<? extends KeyedItem> list, boolean z, boolean z2, boolean z3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.loading = z;
        this.loaded = z2;
        this.failed = z3;
    }

    // Copies the state; loaded becomes true unless bit 4 of the mask keeps the old value
    public static ChatState copy$default(ChatState chatState, ArrayList list, boolean z, boolean z3, int i) {
        // Set bits 1, 2 and 8 keep the old items, loading and failed. Clear bits take the passed
        // values. Example: mask 9 with loading true keeps the old items and failed, sets loading
        // true, and sets loaded true.
        List items = list;
        if ((i & 1) != 0) {
            items = chatState.items;
        }
        boolean loading = (i & 2) != 0 ? chatState.loading : z;
        boolean loaded = (i & 4) != 0 ? chatState.loaded : true;
        boolean failed = (i & 8) != 0 ? chatState.failed : z3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        return new ChatState(items, loading, loaded, failed);
    }

    /**
     * {@link #copy$default} as the search calls it: the second argument is unused (the items come
     * from [mask] bit 1 or stay empty), then loading, failed and the mask.
     */
    public static ChatState copy(ChatState chatState, String unused, boolean loading, boolean failed, int mask) {
        return copy$default(chatState, null, loading, failed, mask);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatState)) {
            return false;
        }
        ChatState chatState = (ChatState) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.items, chatState.items) && this.loading == chatState.loading && this.loaded == chatState.loaded && this.failed == chatState.failed;
    }

    @Override
    public int hashCode() {
        int combined = ((this.items.hashCode() * 31 + Boolean.hashCode(this.loading)) * 31 + Boolean.hashCode(this.loaded)) * 31;
        return Boolean.hashCode(this.failed) + combined;
    }

    @Override
    public String toString() {
        return "State(items=" + this.items + ", loading=" + this.loading + ", loaded=" + this.loaded + ", failed=" + this.failed + ")";
    }
}
