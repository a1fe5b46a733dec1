/*
 * One Function1 serves three inbox menu callbacks on a single conversation, chosen by the kind
 * passed to the constructor. Kind 0 mutes with the chosen MuteDuration, kind 1 gathers assignable
 * users and hands them to a ClickHandler, and any other kind assigns the conversation to the given
 * user id. Each branch goes through the fragment's view model and returns Unit.
 */
package app.inbox;

import androidx.lifecycle.ViewModelKt;

import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MuteDuration;
import com.peltato.console.presentation.inbox.InboxFragment;

import java.util.List;

import app.workspace.ClickHandler;
import app.actions.ConversationPatch;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InboxMenuAction implements Function1 {
    public final int kind;
    public final InboxFragment fragment;
    public final Conversation conversation;

    /**
     * The kind is the last constructor argument even though it is the first field.
     */
    public InboxMenuAction(InboxFragment inboxFragment, Conversation conversation, int i) {
        this.kind = i;
        this.fragment = inboxFragment;
        this.conversation = conversation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Conversation conversation = this.conversation;
        Unit unit = Unit.INSTANCE;
        InboxFragment inboxFragment = this.fragment;
        switch (i) {
            case 0:
                MuteDuration it = (MuteDuration) obj;
                List list = InboxFragment.inboxFilters;
                inboxFragment.createViewModel().muteConversation(conversation, it);
                return unit;
            case 1:
                List users = (List) obj;
                List list2 = InboxFragment.inboxFilters;
                // With no account chips set on the fragment, the users action does nothing.
                if (inboxFragment.accountChips == null) {
                    return unit;
                }
                InboxViewModel viewModel = inboxFragment.createViewModel();
                ClickHandler onUsers = new ClickHandler(inboxFragment, conversation, users, 12);
                Object value = viewModel.assignableUsers.getValue();
                // A non-empty assignableUsers value counts as cached. An empty list is treated as
                // not loaded, and the cast assumes the value itself is never null.
                List cachedUsers = (List) (((List) value).isEmpty() ? null : value);
                if (cachedUsers != null) {
                    onUsers.invoke(cachedUsers);
                } else {
                    String workspaceId = viewModel.getWorkspaceId();
                    // Without a workspace id the handler still runs, with an empty list.
                    if (workspaceId == null) {
                        onUsers.invoke(CollectionsKt.emptyList());
                    } else {
                        // Otherwise loading runs in the view model's scope, and onUsers is passed
                        // along for the result.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new androidx.lifecycle.p0_2(viewModel, workspaceId, onUsers, null, 22));
                    }
                }
                return unit;
            default:
                String it2 = (String) obj;
                List list3 = InboxFragment.inboxFilters;
                InboxViewModel assignViewModel = inboxFragment.createViewModel();
                String previousUserId = conversation.getAssignedUserId();
                // Choosing the current assignee again does nothing. Otherwise the local
                // conversation is patched and the list refreshed before the coroutine starts, and
                // the previous user id is handed to that coroutine together with the new one.
                if (!Intrinsics.areEqual(previousUserId, it2)) {
                    String id = conversation.getId();
                    ConversationPatch patch = new ConversationPatch(it2, 7);
                    assignViewModel.updateConversation(id, false, patch);
                    assignViewModel.refreshList();
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(assignViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new androidx.lifecycle.o0_2(assignViewModel, conversation, it2, previousUserId, null, 5));
                }
                return unit;
        }
    }
}
