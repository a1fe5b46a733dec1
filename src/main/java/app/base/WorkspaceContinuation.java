/*
 * Suspension state for LoginViewModel.loadWorkspace, with L$0 typed as an InviteHelper. On resume
 * it stores the value, sets the sign bit of resumeState and calls loadWorkspace again with this
 * object.
 */
package app.base;

import app.chat2.InviteHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkspaceContinuation extends ContinuationImpl {
   public InviteHelper L$0;
   public Object result;
   public int resumeState;
   public final LoginViewModel viewModel;

   public WorkspaceContinuation(LoginViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return LoginViewModel.loadWorkspace(this.viewModel, this);
   }
}
