package app.base;

import app.chat2.ChatLink;

import com.peltato.console.model.response.LoginResult;

public final class LoginContinuation extends ib.c_2 {
   public LoginResult L$0;
   public ChatLink L$1;
   public boolean Z$0;
   public Object result;
   public int resumeState;
   public final LoginViewModel viewModel;

   public LoginContinuation(LoginViewModel viewModel, ib.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return this.viewModel.completeLogin(null, null, false, this);
   }
}
