package app.base;

import app.chat2.InviteHelper;

public final class WorkspaceContinuation extends ib.c_2 {
   public InviteHelper L$0;
   public Object result;
   public int resumeState;
   public final LoginViewModel viewModel;

   public WorkspaceContinuation(LoginViewModel viewModel, ib.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return LoginViewModel.loadWorkspace(this.viewModel, this);
   }
}
