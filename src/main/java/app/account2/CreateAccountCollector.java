/*
 * Flow collector for the create-account screen whose kind decides how each emitted value is
 * handled: a created account id, a UI event, a counter signal or a region update. Kind 0 resets
 * the screen's view model state and moves on to the pair page. Kind 1 routes messages to the name
 * field, and the last two redraw parts of the screen. Every emission completes with Unit without
 * suspending.
 */
package app.account2;

import android.view.View;

import app.avatar.ChatUtilsKt;
import app.avatar.MessageState;
import app.avatar.UiEvent;
import app.ui.base.BaseFragment;
import com.peltato.console.R;
import app.ui.binding.FieldRowBinding;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.navigation.NavOptions;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;

public final class CreateAccountCollector implements FlowCollector {
    public final int kind;
    public final CreateAccountFragment fragment;

    public CreateAccountCollector(CreateAccountFragment createAccountFragment, int i) {
        this.kind = i;
        this.fragment = createAccountFragment;
    }

    @Override
    public final Object emit(Object p0, Continuation p1) {
        switch (this.kind) {
            case 0:
                String newAccountId = (String) p0;
                BaseFragment baseFragment = this.fragment;
                baseFragment.getViewModel().resetState();
                // The app's accounts changed: the account list loads again with the new one.
                baseFragment.getMainViewModel().incrementCounter();
                // The options pop the back stack up to and including the create-account
                // destination, so going back from the pair page skips the finished form. The new
                // id travels in the account_id argument.
                NavHostFragment.findNavController(baseFragment).navigate(R.id.pairFragment, ChatTimeUtils.createAccountArgs(newAccountId), new NavOptions(false, false, R.id.createAccountFragment, true, false, -1, -1, -1, -1));
                break;
            case 1:
                final UiEvent event = (UiEvent) p0;
                // A MessageState is shown as the name field's error; any other event goes to the
                // shared effect handler.
                if (event instanceof MessageState) {
                    CreateAccountFragment createAccountFragment = this.fragment;
                    FieldRowBinding fieldRowBinding = createAccountFragment.nameField;
                    fieldRowBinding.errorText.setText(((MessageState) event).text);
                    FieldRowBinding fieldRowBinding2 = createAccountFragment.nameField;
                    View tvError = fieldRowBinding2.errorText;
                    tvError.setVisibility(0);
                } else {
                    ChatUtilsKt.handleEffect(this.fragment, event);
                }
                break;
            case 2:
                this.fragment.updateCounter();
                break;
            default:
                // Regions render only once the region card exists, so an emission that arrives
                // before the view is built is ignored.
                if (this.fragment.regionCard != null) {
                    this.fragment.renderRegions();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
