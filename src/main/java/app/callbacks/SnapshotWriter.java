/*
 * Saves an account's inbox snapshot as JSON in the app's snapshot folder, run as a Kotlin suspend
 * lambda. invokeSuspend creates the folder and serialises an InboxSnapshot holding the timestamp
 * and conversation list through the store's Gson. It writes the text to a ".tmp" sibling and then
 * renames that onto the final file. Any error is returned as a Result failure instead of being
 * thrown. create copies every constructor input, and invoke runs the copy once without suspending.
 */
package app.callbacks;

import kotlin.ResultKt;

import kotlin.io.CloseableKt;

import com.google.gson.Gson;

import app.util.BundleUtils;

import com.peltato.console.model.ui.InboxSnapshot;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

public final class SnapshotWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * accountKey and snapshotName together give the file name through
     * BundleUtils.snapshotFileName; WorkspaceTask reads with the same pair.
     */
    public final String accountKey;
    public final List conversations;
    public final String snapshotName;
    public final SnapshotStore store;
    public final long timestamp;

    public SnapshotWriter(SnapshotStore snapshotStore, String accountKey, String snapshotName, List list, long timestamp, Continuation continuation) {
        super(2, continuation);
        this.store = snapshotStore;
        this.accountKey = accountKey;
        this.snapshotName = snapshotName;
        this.conversations = list;
        this.timestamp = timestamp;
    }

    public Object scope;

    @Override
    public final Object invoke(Object arg, Object completion) {
        return ((SnapshotWriter) create((CoroutineScope) arg, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // The mkdirs result is ignored; if the folder cannot be made, opening the temp stream
            // throws and that error becomes the returned failure.
            SnapshotStore.snapshotDir(this.store).mkdirs();
            File file = new File(SnapshotStore.snapshotDir(this.store), BundleUtils.snapshotFileName(this.accountKey, this.snapshotName));
            // Written to a temporary file first, then moved over the snapshot
            File file2 = new File(SnapshotStore.snapshotDir(this.store), file.getName() + ".tmp");
            Gson codec = this.store.json;
            List list = this.conversations;
            long timestamp = this.timestamp;
            String json = codec.toJson(new InboxSnapshot(1, timestamp, list));
            Charset charset = Charsets.UTF_8;
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            // On a write error the stream is closed with that error kept as primary, then the
            // error is rethrown to the outer catch.
            try {
                FilesKt.writeTextImpl(fileOutputStream, json, charset);
            } catch (Throwable writeError) {
                CloseableKt.closeFinally(fileOutputStream, writeError);
                throw writeError;
            }
            fileOutputStream.close();
            // If the rename fails, the temp file is deleted and any earlier snapshot file stays as
            // it was; the method still returns Unit wrapped in a Result.
            if (!file2.renameTo(file)) {
                file2.delete();
            }
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        // Wraps either Unit or the caught failure in a Result, so callers receive errors as
        // values.
        return new Result(outcome);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SnapshotWriter snapshotWriter = new SnapshotWriter(this.store, this.accountKey, this.snapshotName, this.conversations, this.timestamp, completion);
        snapshotWriter.scope = value;
        return snapshotWriter;
    }
}
