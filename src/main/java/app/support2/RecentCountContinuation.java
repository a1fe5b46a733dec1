/*
 * Continuation frame for MultiTypeHolder.pruneAndLoadAlerts, with fields for a Result, a timestamp
 * and a LinkedHashSet of recent keys. invokeSuspend keeps the resumed value in input, sets the
 * sign bit of state and re-enters pruneAndLoadAlerts with 0L and this frame.
 */
package app.support2;

import app.ui.base.Result;
import app.util.holder.MultiTypeHolder;
import java.util.LinkedHashSet;

public final class RecentCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MultiTypeHolder owner;
    public Result result;
    public Object input;
    public int state;
    public long timestampMs;
    public LinkedHashSet recentKeys;

    public RecentCountContinuation(MultiTypeHolder multiTypeHolder, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = multiTypeHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.pruneAndLoadAlerts(0L, this);
    }
}
