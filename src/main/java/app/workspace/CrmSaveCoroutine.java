/*
 * A coroutine body that applies one workspace field change and signals the settings view model.
 * Kind 0 emits a patch carrying a rename field update, then a "rename" done state. Any other kind
 * emits a patch carrying the CRM field update, posts a success notice under "crm", then emits a
 * "crm" done state. invoke builds a fresh copy through create and runs it at once.
 */
package app.workspace;

import com.peltato.console.R;

import app.avatar.BannerLevel;
import app.avatar.PageNotice;
import app.avatar.ResourceText;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Applies a workspace field update (kind 0: rename, otherwise CRM) and reports completion. */
public final class CrmSaveCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final WorkspaceSettingsViewModel viewModel;
    public final String accountId;
    public final String value;

    public CrmSaveCoroutine(int kind, WorkspaceSettingsViewModel viewModel, Continuation completion, String accountId, String value) {
        // Arity 2 matches Function2: the input value plus the continuation.
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
        this.accountId = accountId;
        this.value = value;
    }

    @Override public final Object invoke(Object value, Object continuation) {
        // Creates a fresh instance via create and runs its body straight away. No branch suspends, so
        // this returns Unit without waiting.
        CrmSaveCoroutine c = (CrmSaveCoroutine) create((Unit) value, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        c.invokeSuspend(result);
        return result;
    }

    @Override public final Continuation create(Object obj, Continuation continuation) {
        // create copies every captured value, so the two branches differ only in the kind that is
        // passed on.
        if (kind == 0) { return new CrmSaveCoroutine(0, viewModel, continuation, accountId, value); }
        return new CrmSaveCoroutine(1, viewModel, continuation, accountId, value);
    }

    @Override public final Object invokeSuspend(Object object) {
        Object result, obj;
        int kind = this.kind;
        result = Unit.INSTANCE;
        Object intrinsic = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                // Rethrows if the resumed value is a failure result, before any event is emitted.
                ResultKt.throwOnFailure(object);
                WorkspaceSettingsViewModel self0 = viewModel;

                self0.emitEvent(new WorkspacePatch(accountId, true, new FieldUpdateLambda(value, 0)));
                self0.emitEvent(new DoneState("rename"));
                return result;
            default:
                ResultKt.throwOnFailure(object);
                WorkspaceSettingsViewModel self1 = viewModel;

                self1.emitEvent(new WorkspacePatch(accountId, true, new FieldUpdateLambda(value, 1)));
                BannerLevel level = BannerLevel.SUCCESS;
                // An empty value reports CRM as turned off; any other value, even one made only of
                // spaces, reports saved.
                int resId = value.length() == 0 ? R.string.ws_crm_turned_off : R.string.saved;
                ResourceText message0 = new ResourceText(resId);
                PageNotice notice = new PageNotice(level, message0, null, null, null, 28);
                // The notice is posted before the done event, so it exists by the time "crm"
                // completion is emitted.
                self1.postResult("crm", notice);
                self1.emitEvent(new DoneState("crm"));
                return result;
        }
    }
}
