package app.ui.base;

import androidx.lifecycle.ViewModelKt;

import app.chatdetails.CoroutineLambda;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class BaseViewModel extends SharedEventViewModel {
   public final Channel eventChannel;
   public final MutableStateFlow loadingState;
   public final StateFlow loadingFlow;
   /**
    * The signed-in user as the screen's view model loaded it (GET auth/me), which the security
    * overview's rows read at tap time; null until loaded, and in view models that load none.
    */
   public final MutableStateFlow<com.peltato.console.model.response.User> me = StateFlowKt.MutableStateFlow(null);

   public BaseViewModel() {
      this.eventChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
      this.loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
      this.loadingFlow = FlowKt.asStateFlow(this.loadingState);
   }

   public static Object handleResult$default(BaseViewModel viewModel, Result result, Function2 onApiError, Function1 onSuccess, int mask) {
      if ((mask & 2) != 0) {
         onApiError = null;
      }

      return viewModel.handleResult(result, null, onApiError, onSuccess);
   }

   // Runs onSuccess for a success; failures without their own handler are passed on from a coroutine.
   public final Object handleResult(Result result, Function0 onException, Function2 onApiError, Function1 onSuccess) {
      Intrinsics.checkNotNullParameter(result, "<this>");
      if (result instanceof Success) {
         Object value = ((Success)result).value;
         onSuccess.invoke(value);
         return value;
      } else {
         if (result instanceof ExceptionFailure) {
            if (onException != null) {
               onException.invoke();
            }

            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(this, ((ExceptionFailure)result).cause, null, 14));
         } else {
            if (!(result instanceof ApiFailure)) {
               throw new NoWhenBranchMatchedException();
            }

            if (onApiError != null) {
               onApiError.invoke(((ApiFailure)result).code, ((ApiFailure)result).message);
            } else {
               BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(this, new UiException(((ApiFailure)result).message), null, 14));
            }
         }

         return null;
      }
   }

   public final void setLoading(boolean loading) {
      Boolean value = loading;
      MutableStateFlow state = this.loadingState;
      state.getClass();
      state.setValue(value);
   }

   /**
    * Puts the screen state this base holds back to its start (not loading), as a screen does
    * before it leaves for the next one (the create-account screen once the account exists).
    */
   public final void resetState() {
      setLoading(false);
   }
}
