/*
 * Suspension state for LoginViewModel.completeLogin. L$0, L$1 and Z$0 have the types of a login
 * result, a chat link and the lock flag.
 */
package app.base;

import app.chat2.ChatLink;

import com.peltato.console.model.response.LoginResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
   public LoginResult L$0;
   public ChatLink L$1;
   public boolean Z$0;
   public Object result;
   public int resumeState;
   public final LoginViewModel viewModel;

   public LoginContinuation(LoginViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value and sets the sign bit of resumeState. It then calls completeLogin
      // again with null and false arguments and this object as the continuation.
      this.resumeState |= Integer.MIN_VALUE;
      return this.viewModel.completeLogin(null, null, false, this);
   }
}
