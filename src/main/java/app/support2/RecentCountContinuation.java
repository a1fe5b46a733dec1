package app.support2;

import app.ui.base.Result;
import app.util.holder.MultiTypeHolder;
import java.util.LinkedHashSet;

public final class RecentCountContinuation extends ib.c_2 {
    public final MultiTypeHolder owner;
    public Result result;
    public Object input;
    public int state;
    public long timestampMs;
    public LinkedHashSet recentKeys;

    public RecentCountContinuation(MultiTypeHolder multiTypeHolder, ib.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = multiTypeHolder;
    }

    @Override // ib.c_2
    public final Object q(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state, keeps the low bits, and re-enters pruneAndLoadAlerts with 0L
        // in place of the time and this object.
        return this.owner.pruneAndLoadAlerts(0L, this);
    }
}
