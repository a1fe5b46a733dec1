/*
 * Holds one insertion-ordered map with raw key and value types, created empty.
 */
package app.chat.realtime;

import java.util.LinkedHashMap;

public final class PendingStore {

    public final LinkedHashMap entries;

    public PendingStore() {
        this.entries = new LinkedHashMap();
    }

}
