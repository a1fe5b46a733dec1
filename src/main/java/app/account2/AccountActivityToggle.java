/*
 * Turns a stored kind into a no-argument callback on an account activity fragment that switches
 * polling in its chat account view model: kind 0 starts polling, and any other kind stops it.
 */
package app.account2;

import com.peltato.console.presentation.connections.AccountActivityFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountActivityToggle implements Function0 {
   public final int kind;
   public final AccountActivityFragment this$0;

   public AccountActivityToggle(AccountActivityFragment fragment, int kind) {
      this.kind = kind;
      this.this$0 = fragment;
   }

   @Override
   public final Object invoke() {
      // Both branches pass the group from the view model's current poll state, so only the on/off
      // flag changes and the selected group is kept.
      switch(kind){
         case 0: {
            ChatAccountViewModel viewModel = this.this$0.createViewModel();
            viewModel.setPolling(true, ((AccountActivityState) viewModel.pollState.getValue()).group);
            break;
         }

         default: {
            ChatAccountViewModel viewModel = this.this$0.createViewModel();
            viewModel.setPolling(false, ((AccountActivityState) viewModel.pollState.getValue()).group);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
