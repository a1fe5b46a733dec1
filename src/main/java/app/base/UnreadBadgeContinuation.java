/*
 * Suspension state for CollectAdapter.collect. On resume it stores the value, sets the sign bit of
 * resumeState and calls collect again with a null first argument and this object.
 */
package app.base;

import app.inbox.CollectAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnreadBadgeContinuation extends ContinuationImpl {
   public Object result;
   public int resumeState;
   public final CollectAdapter repository;

   public UnreadBadgeContinuation(CollectAdapter repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return this.repository.collect(null, this);
   }
}
