package app.base;

public final class StateSuspendContinuation extends ib.c_2 {

   public boolean Z$0;
   public d7.e_2 L$0;
   public Object result;
   public int label;
   public final InAppUpdateController this$0;

   public StateSuspendContinuation(InAppUpdateController inAppUpdateController, ib.c_2 continuationImpl) {
      super(continuationImpl);
      this.this$0 = inAppUpdateController;
   }

   @Override
   public final Object q(Object obj) {
      this.result = obj;
      // Unlike the collectors, this returns whatever checkForUpdate returns. Z$0 and L$0 hold its
      // values across suspension.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkForUpdate(false, this);
   }
}
