/*
 * Suspension state for MainFragment.collectTabRequests. On resume it stores the value, sets the
 * sign bit of resumeState and calls the method again with this object.
 */
package app.base;

import com.peltato.console.presentation.main.MainFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainFragmentContinuation extends ContinuationImpl {
   public Object result;
   public int resumeState;
   public final MainFragment fragment;

   public MainFragmentContinuation(MainFragment fragment, Continuation completion) {
      super(completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      MainFragment.collectTabRequests(this.fragment, this);
      // Whatever collectTabRequests returns, this always reports COROUTINE_SUSPENDED to its
      // caller.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
