/*
 * Saves the progress of a suspended StepUpFragment.observeResend3 call: the value it was resumed
 * with, its label and the fragment to resume on.
 */
package app.account;

import com.peltato.console.presentation.account.StepUpFragment;

public final class StepUpFragmentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * The sign bit is OR-ed in on each resume; the lower bits of the label are left as they were.
    */
   public int label;
   public final StepUpFragment this$0;

   public StepUpFragmentContinuation(StepUpFragment fragment, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.this$0 = fragment;
   }

   // Stores the resumed result, flags the continuation as resumed and re-enters the suspended function.
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      StepUpFragment.observeResend3(this.this$0, this);
      // Whatever observeResend3 returns is dropped; the caller always receives
      // COROUTINE_SUSPENDED.
      return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
