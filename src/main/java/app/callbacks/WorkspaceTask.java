/*
 * Holds three untyped fields whose meaning depends on classId, and does one short job per id.
 * create casts store, key and extra to the types that job expects and keeps the invoke argument in
 * scope, which ids 1 and 2 read back in invokeSuspend. invoke then runs invokeSuspend once, with
 * no suspension. Id 0 reads a file through SnapshotStore, id 1 may clear an AppRepository flow and
 * mark a caller's flag, and id 2 dispatches to a WorkspaceSettingsViewModel and posts a notice.
 */
package app.callbacks;

import app.avatar.BannerLevel;
import app.avatar.PageNotice;
import app.avatar.PluralText;
import app.avatar.ResourceText;

import app.data.support.AppRepository;

import kotlin.ResultKt;

import kotlin.io.CloseableKt;

import com.google.gson.Gson;

import app.store.EditSession;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.util.BundleUtils;

import kotlin.io.TextStreamsKt;

import app.workspace.DoneState;
import app.workspace.MemberMatcher;
import app.workspace.WorkspacePatch;
import app.workspace.WorkspaceSettingsViewModel;

import com.peltato.console.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

/**
 * Class id 0 reads a stored inbox snapshot, 1 resets a repository's message state,
 * any other id applies a workspace mute update.
 */
public final class WorkspaceTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Per id, store, key and extra are: a SnapshotStore, an account key and a snapshot name for 0;
     * an AppRepository, a Long and a BooleanRef for 1; a WorkspaceSettingsViewModel, a String and
     * a List for 2.
     */
    public final Object extra;
    public final Object key;
    public final int classId;

    public WorkspaceTask(Object store, Object key, Object extra, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.store = store;
        this.key = key;
        this.extra = extra;
    }

    /**
     * Set by create to the invoke argument: unused for id 0, the EditSession for id 1, and the
     * List handed to MemberMatcher for id 2.
     */
    public Object scope;
    public final Object store;

    @Override
    public final Object invoke(Object arg, Object completion) {
        // Only id 0 returns invokeSuspend's value, the decoded snapshot or null; ids 1 and 2
        // always return Unit.
        switch (this.classId) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) arg;
                return ((WorkspaceTask) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                EditSession editSession = (EditSession) arg;
                WorkspaceTask workspaceTask = (WorkspaceTask) create(editSession, (Continuation) completion);
                Unit unit2 = Unit.INSTANCE;
                workspaceTask.invokeSuspend(unit2);
                return unit2;
            default:
                WorkspaceTask workspaceTask2 = (WorkspaceTask) create((List) arg, (Continuation) completion);
                Unit unit3 = Unit.INSTANCE;
                workspaceTask2.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.classId;
        Object missing = null;
        Unit unit = Unit.INSTANCE;
        Object extraValue = this.extra;
        Object keyValue = this.key;
        Object storeValue = this.store;
        switch (i) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                SnapshotStore snapshotStore = (SnapshotStore) storeValue;
                String accountKey = (String) keyValue;
                String snapshotName = (String) extraValue;
                Object snapshot;
                try {
                    // Uses the same folder and file name as SnapshotWriter, so the key and name
                    // must match those used when saving; a missing file gives null without any
                    // read.
                    File file = new File(SnapshotStore.snapshotDir(snapshotStore), BundleUtils.snapshotFileName(accountKey, snapshotName));
                    if (!file.exists()) {
                        snapshot = null;
                    } else {
                        Gson codec = snapshotStore.json;
                        Charset charset = Charsets.UTF_8;
                        // Reads the whole file as UTF-8; on a read error the reader is closed with
                        // that error kept as primary, and the error is rethrown to the outer
                        // catch.
                        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
                        String text;
                        try {
                            text = TextStreamsKt.readText(reader);
                        } catch (Throwable readError) {
                            CloseableKt.closeFinally(reader, readError);
                            throw readError;
                        }
                        reader.close();
                        snapshot = BundleUtils.decodeSnapshot(codec, text);
                    }
                } catch (Throwable th) {
                    snapshot = ResultKt.createFailure(th);
                }
                // Any failure in opening, reading or decoding becomes null, the same value a
                // missing file gives.
                return !(snapshot instanceof Result.Failure) ? snapshot : missing;
            }
            case 1: {
                EditSession editSession = (EditSession) this.scope;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AppRepository appRepository = (AppRepository) storeValue;
                // Only when the repository's handler accepts this id does the observed message
                // become an empty string, are migrations added to the edit session and is the
                // caller's BooleanRef set to true; otherwise nothing changes.
                if (appRepository.handler.handles((Long) keyValue)) {
                    MutableStateFlow observeMessage = appRepository.observeMessage;
                    observeMessage.setValue("");
                    AppRepository.addMigrations(appRepository, editSession);
                    ((Ref.BooleanRef) extraValue).element = true;
                }
                return unit;
            }
            default: {
                List list = (List) this.scope;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                WorkspaceSettingsViewModel viewModel = (WorkspaceSettingsViewModel) storeValue;
                int dropped = 0;
                // The patch is dispatched before the notice and DoneState, and its matcher is
                // built over the scope list.
                viewModel.dispatch(new WorkspacePatch((String) keyValue, true, new MemberMatcher(list, 0)));
                // Members that were requested but did not survive the update
                int difference = ((List) extraValue).size() - list.size();
                // A negative difference, where the scope list is longer than extra, is clamped to
                // 0; e.g. an extra of size 5 with a scope list of size 3 gives dropped = 2 and a
                // plural warning, while 3 and 3 gives the saved notice.
                if (difference >= 0) {
                    dropped = difference;
                }
                // Both notices go under the "mute" key and share their trailing arguments; they
                // differ only in level and text.
                viewModel.postResult("mute",
                        dropped > 0
                        ? new PageNotice(BannerLevel.WARNING,
                        new PluralText(R.plurals.workspace_mute_dropped, dropped), null, null, null, 28)
                        : new PageNotice(BannerLevel.SUCCESS, new ResourceText(R.string.saved), null, null,
                        null, 28));
                // Sent after the notice is posted, under the same "mute" key.
                viewModel.dispatch(new DoneState("mute"));
                return unit;
            }
        }
    }

    /**
     * Casts the fields to the types each job needs, so a field of the wrong type fails here with
     * ClassCastException; any id other than 0 or 1 becomes 2.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.classId) {
            case 0:
                WorkspaceTask workspaceTask2 = new WorkspaceTask((SnapshotStore) this.store, (String) this.key, (String) this.extra, completion, 0);
                workspaceTask2.scope = value;
                return workspaceTask2;
            case 1:
                WorkspaceTask workspaceTask3 = new WorkspaceTask((AppRepository) this.store, (Long) this.key, (Ref.BooleanRef) this.extra, completion, 1);
                workspaceTask3.scope = value;
                return workspaceTask3;
            default:
                WorkspaceTask workspaceTask4 = new WorkspaceTask((WorkspaceSettingsViewModel) this.store, (String) this.key, (List) this.extra, completion, 2);
                workspaceTask4.scope = value;
                return workspaceTask4;
        }
    }
}
