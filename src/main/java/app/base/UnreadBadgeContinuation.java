package app.base;

import app.inbox.CollectAdapter;

public final class UnreadBadgeContinuation extends ib.c_2 {
   public Object result;
   public int resumeState;
   public final CollectAdapter repository;

   public UnreadBadgeContinuation(CollectAdapter repository, gb.c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return this.repository.collect(null, this);
   }
}
