/*
 * Flow collector for LoginViewModel; type selects how emissions are read. Type 0 takes booleans:
 * on true it bumps the view model's counter and navigates to the workspace screen. Type 1 takes
 * countdown lengths and starts the countdown only while the session flow holds true. Any other
 * type takes support submit results and turns each into a text message sent on the conversation
 * store channel.
 */
package app.base;

import app.avatar.RawText;
import app.avatar.ResourceText;
import app.support2.Refused;
import app.support2.Sent;
import app.support2.SubmitResult;
import app.support2.SubmitResultCompanion;

import com.peltato.console.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

public final class WorkspaceCollector implements FlowCollector {
   public final int type;
   public final LoginViewModel viewModel;

   public WorkspaceCollector(LoginViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch(this.type) {
      case 0:
         if ((Boolean)value) {
            LoginViewModel viewModel = this.viewModel;
            MutableStateFlow counter = viewModel.counter;
            Object current;
            // A compare-and-set loop, so concurrent updates never lose an increment. It rereads
            // and retries until the value it read is still current; for example, 4 becomes 5.
            do {
               current = counter.getValue();
            } while(!counter.compareAndSet(current, ((Number)current).intValue() + 1));

            // Navigation follows the increment and happens only for true. A false emission does
            // nothing.
            viewModel.navigator.k(R.id.workspaceFragment);
         }

         return Unit.INSTANCE;
      case 1: {
         long remaining = ((Number)value).longValue();
         LoginViewModel viewModel = this.viewModel;
         // areEqual against TRUE makes a null or false session value skip the countdown.
         if (Intrinsics.areEqual(viewModel.sessionActive.getValue(), Boolean.TRUE)) {
            viewModel.startCountdown(new Long(remaining));
         }

         return Unit.INSTANCE;
      }
      default: {
         SubmitResult submitResult = (SubmitResult)value;
         Channel conversationStore = this.viewModel.conversationStore;
         Object outcome;
         if (submitResult instanceof Sent) {
            Number ticketNumber = ((Sent)submitResult).created.getTicket().getNumber();
            // A sent ticket with no number produces no message.
            if (ticketNumber != null) {
               int number = ticketNumber.intValue();
               // The ticket number becomes the single format argument of ticket_sent_title.
               outcome = conversationStore.send(new ResourceText(CollectionsKt.listOf(new Integer(number)), R.string.ticket_sent_title), continuation);
               // If the channel send suspends, the suspended marker is passed back so the flow
               // resumes emit later.
               if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  return outcome;
               }
            }
         } else if (submitResult instanceof Refused) {
            Refused refused = (Refused)submitResult;
            // Status 429 maps to the ticket_limit_title resource. Any other refusal shows the
            // server's message text as it is.
            outcome = conversationStore.send(refused.code == 429 ? new ResourceText(R.string.ticket_limit_title) : new RawText(refused.message), continuation);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return outcome;
            }
         } else if (!Intrinsics.areEqual(submitResult, SubmitResultCompanion.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
