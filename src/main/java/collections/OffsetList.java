package collections;

import java.util.List;

/** The part of [list] from [offset] on, as the pinned bar pages through the pinned messages. */
public final class OffsetList {
    private final int offset;
    private final List<?> list;

    public OffsetList(int offset, List<?> list) {
        this.offset = offset;
        this.list = list;
    }

    public int count() {
        return Math.max(0, list.size() - offset);
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public Object get(int index) {
        return list.get(offset + index);
    }
}
