/*
 * Keeps the resume state for PairFragment.runTickLoop. On resume it stores the result, sets the
 * sign bit of label and re-enters the loop, then always reports COROUTINE_SUSPENDED whatever the
 * loop returned.
 */
package app.account2;

import com.peltato.console.presentation.connections.PairFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PairFragment this$0;

   public PairContinuation(PairFragment fragment, Continuation completion) {
      super(completion);
      this.this$0 = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      PairFragment.runTickLoop(this.this$0, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
