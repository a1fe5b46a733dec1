/*
 * Continuation for InviteHelper.fetchLiveInvite; it keeps that call's locals in the saved fields
 * and its resume point in label between suspensions.
 */
package app.chat2;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function1 savedFirst;
    public kotlin.jvm.functions.Function0 savedCount;
    public kotlin.jvm.functions.Function2 savedThird;
    public int savedIndexI;
    public int savedIndexJ;
    public int savedSecond;
    public int savedSize;
    public Object result;
    public int label;
    public final InviteHelper helper;

    public SuspendContinuation(InviteHelper helper, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= 0x80000000;
        // After storing the result, re-enters fetchLiveInvite with this continuation so the call
        // carries on from the saved state.
        return this.helper.fetchLiveInvite(null, null, null, this);
    }
}
