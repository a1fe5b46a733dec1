/*
 * A coroutine lambda for the workspace settings view model that receives a WorkspaceSummary.
 * invoke builds a fresh instance bound to the caller's continuation through create, stores the
 * summary on it and runs its body at once. The body never suspends: it checks the resumed result,
 * emits a JoinedState and returns Unit in one step. The mode is copied into every new instance, so
 * the created flag follows the template's mode.
 */
package app.workspace;

import com.peltato.console.model.response.WorkspaceSummary;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Emits a Joined event for the received workspace; mode 0 marks it as newly created.
public final class JoinWorkspaceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; it stays null on an instance built directly by a constructor.
     */
    public Object summary;
    public final int mode;
    public final WorkspaceSettingsViewModel viewModel;

    /**
     * The 2 is the arity passed to SuspendLambda, matching the two parameters of invoke.
     */
    public JoinWorkspaceContinuation(WorkspaceSettingsViewModel viewModel, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.viewModel = viewModel;
    }

    /** The form Kotlin callers build, before any coroutine runs it. */
    public JoinWorkspaceContinuation(WorkspaceSettingsViewModel viewModel, int mode) {
        // A null completion; invoke and create supply the real continuation later.
        this(viewModel, null, mode);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to WorkspaceSummary, so any other type throws
        // ClassCastException.
        return ((JoinWorkspaceContinuation) create((WorkspaceSummary) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call makes a new instance instead of storing the value on this one, so one template
        // can be invoked many times without sharing state.
        switch (this.mode) {
            case 0: {
                JoinWorkspaceContinuation joinWorkspaceContinuation = new JoinWorkspaceContinuation(this.viewModel, continuation, 0);
                joinWorkspaceContinuation.summary = value;
                return joinWorkspaceContinuation;
            }
            default: {
                JoinWorkspaceContinuation joinWorkspaceContinuation = new JoinWorkspaceContinuation(this.viewModel, continuation, 1);
                joinWorkspaceContinuation.summary = value;
                return joinWorkspaceContinuation;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) this.summary;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine resumed with a failure; the Unit passed from invoke
                // lets it pass.
                ResultKt.throwOnFailure($result);
                // created is true for mode 0. JoinedState rejects a null summary.
                this.viewModel.emitEvent(new JoinedState(workspaceSummary, true));
                return unit;
            }
            default: {
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) this.summary;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Any other mode reports created as false.
                this.viewModel.emitEvent(new JoinedState(workspaceSummary, false));
                return unit;
            }
        }
    }
}
