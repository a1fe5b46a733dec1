package app.hub;

/**
 * {@link app.coroutines.SuspendFunctionReference} under the name the workspace tab imports it by
 * (its kind 18 is WorkspaceFragment.observeHub).
 */
public final class HubObserverReference extends app.coroutines.SuspendFunctionReference {
    public HubObserverReference(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags, unused, kind);
    }
}
