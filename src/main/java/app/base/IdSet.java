package app.base;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A fixed set of destination ids (MainActivity.authScreenIds), untyped for the Java handlers
 * that read it into sets of their own declared types.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class IdSet extends AbstractSet {
    private final Set ids;

    private IdSet(Set ids) {
        this.ids = ids;
    }

    public static IdSet of(Integer... ids) {
        return new IdSet(new LinkedHashSet(Arrays.asList(ids)));
    }

    @Override
    public Iterator iterator() {
        return ids.iterator();
    }

    @Override
    public int size() {
        return ids.size();
    }

    @Override
    public boolean contains(Object o) {
        return ids.contains(o);
    }
}
