package ac;

/**
 * {@link app.coroutines.SuspendFunctionReference} under the (R8) name the workspace tab pages'
 * base (app.workspace.WorkspaceBaseFragment2) builds it by: kind 20 is its observeRender.
 */
public final class b1_2 extends app.coroutines.SuspendFunctionReference {
    public b1_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags, unused, kind);
    }
}
