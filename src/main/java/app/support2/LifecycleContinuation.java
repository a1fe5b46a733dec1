/*
 * Carries the suspended state of the lifecycle object's h call, with slots for force, stage,
 * timestamp and an InviteHelper snapshot. Resuming stores the result, sets the sign bit of label
 * and calls h again with zero, 0L, false and itself.
 */
package app.support2;

import androidx.lifecycle.d1_2;

import app.chat2.InviteHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LifecycleContinuation extends ContinuationImpl {
    public boolean force;
    public int label;
    public final d1_2 lifecycle;
    public InviteHelper snapshot;
    public int stage;
    public Object result;
    public long timestamp;

    public LifecycleContinuation(d1_2 lifecycle, ContinuationImpl completion) {
        super(completion);
        this.lifecycle = lifecycle;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.lifecycle.h(0, 0L, false, this);
    }
}
