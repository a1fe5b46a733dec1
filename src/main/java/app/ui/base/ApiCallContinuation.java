/*
 * Suspension state for Utils.callApi, keeping a function in L$0 and a flag in Z$0. On resume it
 * stores the value, sets the sign bit of resumeState and calls callApi again with null and false
 * arguments and this object.
 */
package app.ui.base;

import app.account2.Utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ApiCallContinuation extends ContinuationImpl {
   public Function1 L$0;
   public boolean Z$0;
   public Object result;
   public int resumeState;

   public ApiCallContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return Utils.callApi(null, false, null, this);
   }
}
