package app.ui.base;

import app.account2.Utils;

public final class ApiCallContinuation extends ib.c_2 {
   public qb.l_2 L$0;
   public boolean Z$0;
   public Object result;
   public int resumeState;

   public ApiCallContinuation(gb.c_2 completion) {
      super(completion);
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return Utils.callApi(null, false, null, this);
   }
}
