/*
 * Click handler for the new-chat screen: kind 0 leaves the screen and the other kinds start a chat
 * from the typed phone number. The submit path needs both a number that PhoneNumbers accepts and a
 * selected account; if either is missing it shows an error and stops. When both are present it
 * clears the error, switches the screen's view model state to ContinuationAction and launches a
 * ResendClickHandler coroutine with the account and the number.
 */
package app.inbox;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.peltato.console.R;
import com.peltato.console.presentation.inbox.NewChatFragment;

import app.chat2.PhoneNumbers;
import app.ui.binding.FieldRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NewChatClickListener implements View.OnClickListener {
    public final int kind;
    public final NewChatFragment fragment;

    public NewChatClickListener(NewChatFragment newChatFragment, int i) {
        this.kind = i;
        this.fragment = newChatFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 only pops the back stack; every other kind checks and submits the phone number.
        int i = this.kind;
        NewChatFragment newChatFragment = this.fragment;
        switch (i) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController(newChatFragment).popBackStack();
                return;
            default:
                kotlin.text.Regex pattern = PhoneNumbers.pattern;
                FieldRowBinding fieldRowBinding = newChatFragment.phoneField;
                if (fieldRowBinding != null) {
                    // toPhoneNumber yields null for text it does not accept, and null sends the
                    // click to the error branch below.
                    String phoneNumber = PhoneNumbers.toPhoneNumber(fieldRowBinding.input.getText().toString());
                    String str = newChatFragment.selectedAccountId;
                    if (phoneNumber != null && str != null) {
                        newChatFragment.showPhoneError(null);
                        ClearClickHandler createViewModel = newChatFragment.createViewModel();
                        // Guard against double submission: a further tap while the state is still
                        // ContinuationAction launches nothing.
                        if (Intrinsics.areEqual(createViewModel.state.getValue(), ContinuationAction.INSTANCE)) {
                            return;
                        }
                        // The state is set before the launch, so the guard above already sees it
                        // if the user taps again before the coroutine starts.
                        createViewModel.state.setValue(ContinuationAction.INSTANCE);
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(createViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResendClickHandler(createViewModel, str, phoneNumber, null));
                        return;
                    }
                    String string = newChatFragment.getString(R.string.new_chat_invalid);
                    newChatFragment.showPhoneError(string);
                    return;
                }
                // Reached only when phoneField was never assigned; this throws the
                // uninitialized-property exception, and the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("field");
                throw null;
        }
    }
}
