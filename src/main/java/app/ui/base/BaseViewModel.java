package app.ui.base;

import androidx.lifecycle.w0_2;

import app.chatdetails.CoroutineLambda;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public class BaseViewModel extends SharedEventViewModel {
   public final cc.e_2 eventChannel;
   public final dc.p0_2 loadingState;
   public final dc.d0_2 loadingFlow;

   public BaseViewModel() {
      this.eventChannel = c5.a_2.a(0, 7, null);
      this.loadingState = dc.j0_2.b(Boolean.FALSE);
      this.loadingFlow = new dc.d0_2(this.loadingState);
   }

   public static Object handleResult$default(BaseViewModel viewModel, Result result, qb.p_2 onApiError, qb.l_2 onSuccess, int mask) {
      if ((mask & 2) != 0) {
         onApiError = null;
      }

      return viewModel.handleResult(result, null, onApiError, onSuccess);
   }

   // Runs onSuccess for a success; failures without their own handler are passed on from a coroutine.
   public final Object handleResult(Result result, qb.a_2 onException, qb.p_2 onApiError, qb.l_2 onSuccess) {
      Intrinsics.checkNotNullParameter(result, "<this>");
      if (result instanceof Success) {
         Object value = ((Success)result).value;
         onSuccess.k(value);
         return value;
      } else {
         if (result instanceof ExceptionFailure) {
            if (onException != null) {
               onException.a();
            }

            ac.z_2.p(w0_2.f(this), null, new CoroutineLambda(this, ((ExceptionFailure)result).cause, null, 14), 3);
         } else {
            if (!(result instanceof ApiFailure)) {
               throw new NoWhenBranchMatchedException();
            }

            if (onApiError != null) {
               onApiError.h(((ApiFailure)result).code, ((ApiFailure)result).message);
            } else {
               ac.z_2.p(w0_2.f(this), null, new CoroutineLambda(this, new UiException(((ApiFailure)result).message), null, 14), 3);
            }
         }

         return null;
      }
   }

   public final void setLoading(boolean loading) {
      Boolean value = loading;
      dc.p0_2 state = this.loadingState;
      state.getClass();
      state.j(null, value);
   }
}
