package app.callbacks;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;

public final class SnapshotStore {
    public final Context context;
    public final Gson json;

    public SnapshotStore(Context context, Gson json) {
        this.context = context;
        this.json = json;
    }

    /**
     * Lives under the files directory, so the cache task's clearing never removes it.
     */
    public static final File snapshotDir(SnapshotStore snapshotStore) {
        return new File(snapshotStore.context.getFilesDir(), "inbox_snapshots");
    }

    /** The directory the inbox snapshots are kept in; the same as {@link #snapshotDir(SnapshotStore)}. */
    public final File snapshotDir() {
        return snapshotDir(this);
    }
}
