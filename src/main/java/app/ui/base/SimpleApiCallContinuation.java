package app.ui.base;

import app.account2.Utils;

public final class SimpleApiCallContinuation extends ib.c_2 {
   public Object result;
   public int resumeState;

   public SimpleApiCallContinuation(gb.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return Utils.callApiSimple(null, this);
   }
}
