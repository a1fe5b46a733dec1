/*
 * Runs a conversation action from the inbox screen as a no-argument function, with the kind fixed
 * at construction selecting which one. Kind 0 only asks for confirmation: it builds a kind-1
 * instance for the same fragment and conversation and gives it to the confirm sheet, so the
 * coroutine in kind 1 starts only from the sheet's confirm action. The other kinds reach the
 * fragment's InboxViewModel and either call one of its methods directly or launch a coroutine in
 * the view model scope. Each case returns Unit.
 */
package app.inbox;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.avatar.ConfirmSheets;
import app.chatdetails.CoroutineLambda;

import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.inbox.InboxFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Runs one of the inbox's conversation actions, chosen by kind
public final class InboxActions implements Function0 {

    public final int kind;
    public final InboxFragment fragment;
    public final Conversation conversation;

    public InboxActions(InboxFragment inboxFragment, Conversation conversation, int i) {
        this.kind = i;
        this.fragment = inboxFragment;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                InboxFragment inboxFragment = this.fragment;
                List inboxFilters = InboxFragment.inboxFilters;
                // The confirm callback is this same class with kind 1, so confirming runs the
                // launch in case 1 for the same conversation.
                InboxActions onConfirm = new InboxActions(inboxFragment, this.conversation, 1);
                Context requireContext = inboxFragment.requireContext();
                String string = inboxFragment.getString(R.string.delete_chat_title);
                // getString results are checked so that a null resource string fails here instead
                // of inside the sheet.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = inboxFragment.getString(R.string.delete_chat_message);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = inboxFragment.getString(R.string.delete);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                ConfirmSheets.showConfirmSheet(requireContext, string, string2, string3, true, null, R.drawable.ic_trash, null, null, null, onConfirm, 928);
                return Unit.INSTANCE;
            case 1:
                InboxFragment inboxFragment2 = this.fragment;
                List inboxFilters2 = InboxFragment.inboxFilters;
                // The view model is fetched through the fragment when the action runs, not when it
                // was built, so a deferred confirm uses whatever the fragment returns at that
                // moment.
                InboxViewModel createViewModel = inboxFragment2.createViewModel();
                Intrinsics.checkNotNullParameter(this.conversation, "conversation");
                // The job runs in viewModelScope, which is cancelled when the view model is
                // cleared, not when the sheet or the fragment's view goes away.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(createViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CoroutineLambda(createViewModel, this.conversation, null, 11));
                return Unit.INSTANCE;
            case 2:
                InboxFragment inboxFragment3 = this.fragment;
                List inboxFilters3 = InboxFragment.inboxFilters;
                inboxFragment3.createViewModel().markRead(this.conversation);
                return Unit.INSTANCE;
            case 3:
                InboxFragment inboxFragment4 = this.fragment;
                List inboxFilters4 = InboxFragment.inboxFilters;
                inboxFragment4.createViewModel().markUnread(this.conversation);
                return Unit.INSTANCE;
            case 4:
                InboxFragment inboxFragment5 = this.fragment;
                List inboxFilters5 = InboxFragment.inboxFilters;
                inboxFragment5.createViewModel().togglePinned(this.conversation);
                return Unit.INSTANCE;
            case 5:
                InboxFragment inboxFragment6 = this.fragment;
                List inboxFilters6 = InboxFragment.inboxFilters;
                inboxFragment6.createViewModel().muteConversation(this.conversation, null);
                return Unit.INSTANCE;
            case 6:
                InboxFragment inboxFragment7 = this.fragment;
                List inboxFilters7 = InboxFragment.inboxFilters;
                InboxViewModel createViewModel2 = inboxFragment7.createViewModel();
                // Kind 6 builds an InboxMenuAction for the same fragment and conversation and
                // hands it to the launched block together with the view model and conversation.
                InboxMenuAction inboxMenuAction = new InboxMenuAction(inboxFragment7, this.conversation, 1);
                Intrinsics.checkNotNullParameter(this.conversation, "conversation");
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(createViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new androidx.lifecycle.p0_2(createViewModel2, this.conversation, inboxMenuAction, null, 21));
                return Unit.INSTANCE;
            // Any kind outside 0 to 6 lands here, so an unexpected kind toggles the archived state
            // instead of failing.
            default:
                InboxFragment inboxFragment8 = this.fragment;
                List inboxFilters8 = InboxFragment.inboxFilters;
                inboxFragment8.createViewModel().toggleArchived(this.conversation);
                return Unit.INSTANCE;
        }
    }
}
