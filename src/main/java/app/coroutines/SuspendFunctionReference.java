package app.coroutines;

import app.workspace.WorkspaceBaseFragment;
import app.workspace.WorkspaceBaseFragment2;
import app.workspace.WorkspacePageObservers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a page's suspend observer, as the workspace pages' bases list it among the
 * observers their view runs: kind 19 is WorkspaceBaseFragment.observeEffects, kind 20
 * WorkspaceBaseFragment2.observeRender (see app.workspace.WorkspacePageObservers; built there as ac.b1_2). Invoked with
 * the coroutine's continuation, as a {@code suspend () -> Any?}. Kind 18 is the workspace tab's
 * WorkspaceFragment.observeHub (imported there as app.hub.HubObserverReference).
 */
public class SuspendFunctionReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public SuspendFunctionReference(int arity, Object receiver, Class owner, String name, String signature,
            int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object continuation) {
        Continuation completion = (Continuation) continuation;
        switch (kind) {
            case 18:
                return WorkspacePageObservers.observeHub(
                        (com.peltato.console.presentation.workspace.WorkspaceFragment) getBoundReceiver(), completion);
            case 19:
                return WorkspacePageObservers.observeEffects((WorkspaceBaseFragment) getBoundReceiver(), completion);
            case 20:
                return WorkspacePageObservers.observeRender((WorkspaceBaseFragment2) getBoundReceiver(), completion);
            default:
                throw new IllegalArgumentException("SuspendFunctionReference kind " + kind);
        }
    }
}
