package app.base;

import com.peltato.console.presentation.main.MainFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MainFragmentContinuation extends ib.c_2 {
   public Object result;
   public int resumeState;
   public final MainFragment fragment;

   public MainFragmentContinuation(MainFragment fragment, gb.c_2 completion) {
      super(completion);
      this.fragment = fragment;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      MainFragment.collectTabRequests(this.fragment, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
