/*
 * Continuation for ConnectionsFragment.collectScreenFlow. It keeps the value it is resumed with
 * and a state label, and on resume calls that method again, passing itself, so the method carries
 * on from the saved label.
 */
package app.account2;

import com.peltato.console.presentation.connections.ConnectionsFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionsSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConnectionsFragment fragment;

    public ConnectionsSyncContinuation(ConnectionsFragment connectionsFragment, Continuation continuation) {
        super(continuation);
        this.fragment = connectionsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit flags the label as a resumption before re-entering.
        this.label |= Integer.MIN_VALUE;
        ConnectionsFragment.collectScreenFlow(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
