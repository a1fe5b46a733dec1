package app.callbacks;

import app.avatar.BannerLevel;
import app.avatar.PageNotice;
import app.avatar.PluralText;
import app.avatar.ResourceText;

import app.workspace.DoneState;
import app.workspace.MemberMatcher;
import app.workspace.WorkspacePatch;
import app.workspace.WorkspaceSettingsViewModel;

import com.peltato.console.R;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/*
 * The app's part of src/main/java/app/callbacks/WorkspaceTask.java that a screen reaches: class id
 * 2, what follows a saved mute list (MembersUpdate, for MuteEditFragment), copied as it stands
 * there. The original's ids 0 (an inbox snapshot read from the snapshot directory) and 1 (the
 * repository's sign-out reset) repeat InboxSnapshotCache.kt's load and AppRepository's
 * clearStoredKeys, and no file builds them; they need classes no file holds (app.store.EditSession,
 * app.util.BundleUtils). The original stays in the tree out of the build.
 */
public final class WorkspaceTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The requested numbers. */
    public final Object extra;
    /** The workspace id passed to WorkspacePatch. */
    public final Object key;
    public final int classId;

    public WorkspaceTask(Object store, Object key, Object extra, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.store = store;
        this.key = key;
        this.extra = extra;
    }

    /** Holds the argument given to invoke: the numbers the server kept. */
    public Object scope;
    /** The settings view model. */
    public final Object store;

    @Override
    public final Object invoke(Object arg, Object completion) {
        WorkspaceTask workspaceTask2 = (WorkspaceTask) create((List) arg, (Continuation) completion);
        Unit unit3 = Unit.INSTANCE;
        workspaceTask2.invokeSuspend(unit3);
        return unit3;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        Object extraValue = this.extra;
        Object keyValue = this.key;
        Object storeValue = this.store;
        List list = (List) this.scope;
        ResultKt.throwOnFailure(result);
        WorkspaceSettingsViewModel viewModel = (WorkspaceSettingsViewModel) storeValue;
        int dropped = 0;
        viewModel.dispatch(new WorkspacePatch((String) keyValue, true, new MemberMatcher(list, 0)));
        // Members that were requested but did not survive the update
        int difference = ((List) extraValue).size() - list.size();
        // A negative difference, when more members remain than were requested, is clamped
        // to 0. For example, 5 requested and 3 remaining gives 2 dropped and the plural
        // warning. A result of 0 gives the saved notice.
        if (difference >= 0) {
            dropped = difference;
        }
        viewModel.postResult("mute",
                dropped > 0
                ? new PageNotice(BannerLevel.WARNING,
                new PluralText(R.plurals.workspace_mute_dropped, dropped), null, null, null, 28)
                : new PageNotice(BannerLevel.SUCCESS, new ResourceText(R.string.saved), null, null,
                null, 28));
        // Dispatched after the notice is posted, and marks the "mute" operation as
        // finished.
        viewModel.dispatch(new DoneState("mute"));
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Any id other than 0 or 1 is rebuilt as 2.
        WorkspaceTask workspaceTask4 = new WorkspaceTask((WorkspaceSettingsViewModel) this.store, (String) this.key, (List) this.extra, completion, 2);
        workspaceTask4.scope = value;
        return workspaceTask4;
    }
}
