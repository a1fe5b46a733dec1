/*
 * Resume frame for MainActivity.collectNavigationState. It stores the activity, the value
 * delivered on resume and the step label, and resuming re-enters collectNavigationState with
 * itself as the continuation.
 */
package app.base;

import com.peltato.console.presentation.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectNavigationStateContinuation extends ContinuationImpl {

   public int label;
   public Object result;
   public final MainActivity activity;

   public CollectNavigationStateContinuation(MainActivity mainActivity, Continuation continuation) {
      super(continuation);
      this.activity = mainActivity;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The top bit is set before re-entry. The call's own return value is ignored, so this always
      // reports suspension to its caller.
      this.label |= Integer.MIN_VALUE;
      MainActivity.collectNavigationState(this.activity, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
