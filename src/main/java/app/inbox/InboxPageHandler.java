/*
 * A one-argument callback on the inbox view model whose behavior is picked by kind at
 * construction. Kind 0 takes a new account list, and when that changes the current scope it clears
 * the conversations and refreshes search. Kind 2 appends a page of chats. Every other kind stores
 * the received chat counts.
 */
package app.inbox;

import com.peltato.console.model.response.ChatCounts;
import com.peltato.console.model.response.ChatsPage;
import com.peltato.console.model.response.WaChat;
import com.peltato.console.model.ui.ConversationKt;
import com.peltato.console.model.ui.InboxScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class InboxPageHandler implements Function1 {
    public final int kind;
    public final InboxViewModel viewModel;

    public InboxPageHandler(InboxViewModel inboxViewModel, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Iterable iterable = EmptyList.INSTANCE;
        Unit unit = Unit.INSTANCE;
        InboxViewModel vm = this.viewModel;
        switch (kind) {
            case 0:
                List list = (List) obj;
                kotlin.text.Regex pattern = InboxViewModel.NUMBERING_PREFIX_PATTERN;
                // Captured before the account list is applied, so the comparison below detects
                // whether the new list moved the scope.
                InboxScope previousScope = vm.currentScope();
                vm.accountFilter = list;
                InboxViewModel.applyAccountList(vm, list);
                if (!vm.currentScope().equals(previousScope)) {
                    // Conversations loaded for the old scope are dropped before search is
                    // refreshed, so they are not shown under the new scope.
                    vm.conversationsState.setValue((List) iterable);
                    vm.refreshSearchResults(false);
                }
                return unit;
            case 1:
                vm.countsState.setValue((ChatCounts) obj);
                return unit;
            case 2:
                ChatsPage chatsPage = (ChatsPage) obj;
                kotlinx.coroutines.flow.MutableStateFlow conversations = vm.conversationsState;
                List list2 = (List) conversations.getValue();
                List<WaChat> list3 = chatsPage.getItems();
                if (list3 != null) {
                    iterable = list3;
                }
                // Capacity is the page size, or 10 when the items are not a Collection. A null
                // items list is treated as an empty page.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (WaChat waChat : (Iterable<WaChat>) iterable) {
                    arrayList.add(InboxViewModel.mergeUnreadCount(vm, waChat, null));
                }
                conversations.setValue(ConversationKt.plusPage(list2, arrayList));
                // The page's next cursor is stored for the following request and replaces the
                // previous one even when it is null.
                vm.pendingSearchKey = chatsPage.getNextCursor();
                return unit;
            case 3:
                vm.countsState.setValue((ChatCounts) obj);
                return unit;
            case 4:
                vm.countsState.setValue((ChatCounts) obj);
                return unit;
            default:
                vm.countsState.setValue((ChatCounts) obj);
                return unit;
        }
    }
}
