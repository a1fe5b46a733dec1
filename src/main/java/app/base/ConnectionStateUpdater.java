package app.base;

import applock.AppLockAction;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The app-lock toggle's write (AppLockClickListener), launched in the shared view model's scope:
 * the same job as {@link AppLockAction} (kind 1 turns the lock on or off, kind 0 stores the
 * auto-lock minutes), under the name the listener builds it by.
 */
public final class ConnectionStateUpdater implements Function2<Object, Object, Object> {
    public final Function2<Object, Object, Object> action;

    @SuppressWarnings("unchecked")
    public ConnectionStateUpdater(LoginViewModel viewModel, boolean enabled, Continuation<?> completion, int kind) {
        this.action = (Function2<Object, Object, Object>) (Object) new AppLockAction(viewModel, enabled, completion, kind);
    }

    @SuppressWarnings("unchecked")
    public ConnectionStateUpdater(LoginViewModel viewModel, int minutes, Continuation<?> completion, int kind) {
        this.action = (Function2<Object, Object, Object>) (Object) new AppLockAction(viewModel, minutes, completion, kind);
    }

    /** Runs the write with [scope] as the receiver and [continuation] as the caller's continuation. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return action.invoke(scope, continuation);
    }
}
