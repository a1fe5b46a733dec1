/*
 * A single dismiss listener whose kind chooses the action, and target must be of the matching type
 * or the cast fails. Kind 0 cancels a CancellationSignal and kind 1 stops the binding's video. Any
 * other kind consumes the LoginViewModel's pending state.
 */
package app.chat3;

import android.content.DialogInterface;
import android.os.CancellationSignal;
import android.widget.VideoView;

import app.base.AccountState;
import app.base.LoginState;
import app.base.LoginViewModel;
import app.chatdetails.CoroutineLambda;
import app.ui.binding.ItemActionBinding;

import com.peltato.console.presentation.main.MainActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
  public final int kind;

  public final Object target;

  public DismissHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    switch (kind) {
      case 0:
        ((CancellationSignal) target).cancel();
        return;
      case 1:
        ((VideoView) ((ItemActionBinding) target).videoView).stopPlayback();
        return;
      default: {
        LoginViewModel viewModel = ((MainActivity) target).getViewModel();
        kotlinx.coroutines.flow.MutableStateFlow pendingState = viewModel.pendingState;
        // The pending state is cleared before acting on it, so a second dismiss finds null and
        // does nothing. Only an AccountState starts work, which runs in the view model's scope.
        LoginState value = (LoginState) pendingState.getValue();
        if (value != null) {
          pendingState.setValue(null);
          if (value instanceof AccountState) {
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoroutineLambda(viewModel, value, null, 19));
          }
        }
        return;
      }
    }
  }
}
