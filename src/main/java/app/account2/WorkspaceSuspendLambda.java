/*
 * Suspend lambda over three arguments that keeps only the first. Kind 0 yields the workspace
 * summary and ignores the user, and any other kind yields the mark-read notice and ignores the
 * list.
 */
package app.account2;

import app.inbox.MarkReadNotice;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WorkspaceSummary;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class WorkspaceSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public final int kind;
   public Object L$0;

   public WorkspaceSuspendLambda(int arity, Continuation completion, int kind) {
      super(arity, completion);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      switch(this.kind){
         case 0: {
            WorkspaceSummary summary = (WorkspaceSummary)p1;
            User user = (User)p2;
            Continuation continuation = (Continuation)p3;
            // Each call builds a fresh lambda with the same kind around the given continuation and
            // runs it at once with Unit, so calls share no state. Example: invoke(summary, user,
            // cont) returns summary.
            WorkspaceSuspendLambda lambda = new WorkspaceSuspendLambda(3, continuation, 0);
            lambda.L$0 = summary;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }

         default: {
            MarkReadNotice notice = (MarkReadNotice)p1;
            List list = (List)p2;
            Continuation continuation = (Continuation)p3;
            WorkspaceSuspendLambda lambda = new WorkspaceSuspendLambda(3, continuation, 1);
            lambda.L$0 = notice;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.kind){
         case 0: {
            WorkspaceSummary summary = (WorkspaceSummary)this.L$0;
            // throwOnFailure rethrows if the result is a failure; otherwise the stored first
            // argument is returned unchanged.
            ResultKt.throwOnFailure(result);
            return summary;
         }

         default: {
            MarkReadNotice notice = (MarkReadNotice)this.L$0;
            ResultKt.throwOnFailure(result);
            return notice;
         }
      }
   }
}
