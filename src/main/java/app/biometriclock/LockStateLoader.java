package app.biometriclock;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block (scope, continuation) the application starts for one of the app-lock tasks
 * of {@link LockStateTasksKt#runLockTask}: kind 1 reads the settings once (runBlocking returns
 * them), kind 0 follows them in the holder's scope (launch). A raw Function2, so the one class
 * fits both runBlocking's and launch's block types; the completion argument mirrors the lambda's
 * shape and is not used.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LockStateLoader implements Function2 {
    private final LockStateHolder holder;
    private final int kind;

    public LockStateLoader(LockStateHolder holder, Continuation completion, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return LockStateTasksKt.runLockTask(holder, kind, (Continuation) continuation);
    }
}
