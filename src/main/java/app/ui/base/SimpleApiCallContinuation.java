/*
 * Suspension state for Utils.callApiSimple. On resume it stores the value, sets the sign bit of
 * resumeState and calls callApiSimple again with a null argument and this object.
 */
package app.ui.base;

import app.account2.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SimpleApiCallContinuation extends ContinuationImpl {
   public Object result;
   public int resumeState;

   public SimpleApiCallContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return Utils.callApiSimple(null, this);
   }
}
