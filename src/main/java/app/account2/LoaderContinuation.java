/*
 * Keeps the suspended state of SupportSource.g: the latest resume result and a label.
 * invokeSuspend sets the label's sign bit before calling g again with a null first argument and
 * itself.
 */
package app.account2;

import app.data.support.SupportSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SupportSource this$0;

   public LoaderContinuation(SupportSource source, Continuation completion) {
      super(completion);
      this.this$0 = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.g(null, this);
   }
}
