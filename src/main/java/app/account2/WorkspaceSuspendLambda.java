package app.account2;

import app.inbox.MarkReadNotice;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WorkspaceSummary;

import java.util.List;

/**
 * Combines three inputs but keeps only the first: kind 0 yields the workspace summary, and other
 * kinds yield the mark-read notice. The second input is dropped.
 */
public final class WorkspaceSuspendLambda extends ib.i implements qb.q_2 {
   public final int kind;
   public Object L$0;

   public WorkspaceSuspendLambda(int arity, gb.c_2 completion, int kind) {
      super(arity, completion);
      this.kind = kind;
   }

   @Override
   public final Object f(Object p1, Object p2, Object p3) {
      switch(this.kind){
         case 0: {
            WorkspaceSummary summary = (WorkspaceSummary)p1;
            User user = (User)p2;
            gb.c_2 continuation = (gb.c_2)p3;
            // A new instance per call keeps L$0 from being shared between calls made through one
            // lambda.
            WorkspaceSuspendLambda lambda = new WorkspaceSuspendLambda(3, continuation, 0);
            lambda.L$0 = summary;
            return lambda.q(cb.l_2.a);
         }

         default: {
            MarkReadNotice notice = (MarkReadNotice)p1;
            List list = (List)p2;
            gb.c_2 continuation = (gb.c_2)p3;
            WorkspaceSuspendLambda lambda = new WorkspaceSuspendLambda(3, continuation, 1);
            lambda.L$0 = notice;
            return lambda.q(cb.l_2.a);
         }
      }
   }

   @Override
   public final Object q(Object result) {
      switch(this.kind){
         case 0: {
            WorkspaceSummary summary = (WorkspaceSummary)this.L$0;
            b0.f_2.c0(result);
            return summary;
         }

         default: {
            MarkReadNotice notice = (MarkReadNotice)this.L$0;
            b0.f_2.c0(result);
            return notice;
         }
      }
   }
}
