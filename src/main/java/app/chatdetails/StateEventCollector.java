/*
 * Flow collector bound to a ConversationBaseFragment. With $t 0 it reacts to UiEvent values: a
 * ConversationSelected for this chat pops the back stack once, and a FailedResult shows its reason
 * inline for this chat or as a toast otherwise. A ShowDialogEvent opens a dialog, and any other
 * event is ignored. Any other $t ignores the value and refreshes the save button.
 */
package app.chatdetails;

import app.avatar.ChatUtilsKt;
import app.avatar.UiText;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateEventCollector implements FlowCollector {
    // 0 handles UI events, anything else refreshes the save button.
    public final int $t;
    public final ConversationBaseFragment owner;

    public StateEventCollector(ConversationBaseFragment owner, int selector) {
        this.$t = selector;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$t) {
            case 0:
                UiEvent uiEvent = (UiEvent) obj;
                boolean selected = uiEvent instanceof ConversationSelected;
                ConversationBaseFragment owner = this.owner;
                if (selected) {
                    String keyOf = ((ConversationSelected) uiEvent).id;
                    if (keyOf.equals(owner.getChatId())) {
                        // backNavigated prevents a second pop when the same selection arrives
                        // again. It is set before popBackStack and is never cleared here.
                        if (!owner.backNavigated) {
                            owner.backNavigated = true;
                            NavHostFragment.findNavController(owner).popBackStack();
                        }
                    }
                } else {
                    if (!(uiEvent instanceof FailedResult)) {
                        if (uiEvent instanceof ShowDialogEvent) {
                            ShowDialogEvent showDialogEvent = (ShowDialogEvent) uiEvent;
                            // The dialog helper also receives the view model's dialogFlow
                            // alongside the title and message.
                            d7.b_2.C(owner, showDialogEvent.title, showDialogEvent.message, owner.getViewModel().dialogFlow);
                        }
                        return Unit.INSTANCE;
                    }
                    FailedResult failedResult = (FailedResult) uiEvent;
                    UiText reason = failedResult.reason;
                    String keyOf2 = failedResult.key;
                    if (keyOf2.equals(owner.getChatId())) {
                        // The reason text is resolved against the fragment's context, so
                        // requireContext needs the fragment to be attached. A key that does not
                        // match this chat falls to the toast branch.
                        owner.onInputChanged(reason.resolve(owner.requireContext()));
                    } else {
                        ChatUtilsKt.showToast(owner.requireContext(), reason.resolve(owner.requireContext()));
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                this.owner.updateSaveButton();
                return Unit.INSTANCE;
        }
    }
}
