package app.base;

import com.peltato.console.presentation.main.MainActivity;

public final class CollectLockStateContinuation extends ib.c_2 {

   public int label;
   public Object result;
   public final MainActivity activity;

   public CollectLockStateContinuation(MainActivity mainActivity, gb.c_2 continuation) {
      super(continuation);
      this.activity = mainActivity;
   }

   @Override
   public final Object q(Object obj) {
      this.result = obj;
      // Setting the sign bit marks a resumption. collectLockState is then re-entered with this
      // object and the stored result.
      this.label |= Integer.MIN_VALUE;
      MainActivity.collectLockState(this.activity, this);
      return hb.a_2.COROUTINE_SUSPENDED;
   }
}
