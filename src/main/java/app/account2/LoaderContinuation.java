package app.account2;

import app.data.support.SupportSource;

public final class LoaderContinuation extends ib.c_2 {
   public Object result;
   public int label;
   public final SupportSource this$0;

   public LoaderContinuation(SupportSource source, gb.c_2 completion) {
      super(completion);
      this.this$0 = source;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      // The sign bit marks a resume, so SupportSource.g reuses this frame instead of starting
      // over.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.g(null, this);
   }
}
