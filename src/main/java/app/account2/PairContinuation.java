package app.account2;

import com.peltato.console.presentation.connections.PairFragment;

public final class PairContinuation extends ib.c_2 {
   public Object result;
   public int label;
   public final PairFragment this$0;

   public PairContinuation(PairFragment fragment, gb.c_2 completion) {
      super(completion);
      this.this$0 = fragment;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // runTickLoop's return value is ignored and this always reports suspended, so the caller
      // waits for a later resume.
      PairFragment.runTickLoop(this.this$0, this);
      return hb.a_2.COROUTINE_SUSPENDED;
   }
}
