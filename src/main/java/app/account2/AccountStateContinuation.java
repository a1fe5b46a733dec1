/*
 * Holds the suspended state of ChatAccountViewModel.runConnectionTest: three string slots, the
 * latest resume result and a label.
 */
package app.account2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountStateContinuation extends ContinuationImpl {
   public String L$0;
   public String L$1;
   public String L$2;
   public Object result;
   public int label;
   public final ChatAccountViewModel this$0;

   public AccountStateContinuation(ChatAccountViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // On resume the result is stored and the sign bit of label is set before runConnectionTest
      // is re-entered with null strings and this object.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ChatAccountViewModel.runConnectionTest(this.this$0, (String)null, (String)null, (String)null, this);
   }
}
