/*
 * Turns the search flows combined in FragmentCallbacks into the search list. invoke captures one
 * snapshot of the inputs, and invokeSuspend builds header, chat, empty-state and hit rows. It then
 * pushes those rows, the list state and the trimmed search term into the fragment's search
 * adapter. Each combine emission gets its own instance, so the fields never mix values from two
 * emissions.
 */
package app.inbox;

import kotlin.Unit;
import com.peltato.console.R;
import com.peltato.console.model.ui.Conversation;
import com.peltato.console.model.ui.MessageSearchHit;
import com.peltato.console.model.ui.SearchScope;
import com.peltato.console.presentation.inbox.InboxFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SearchRowsContinuation extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public List chats;
    public final InboxFragment fragment;
    public List hits;
    public boolean showAll;
    public SearchScope scope;

    public SearchRowsContinuation(InboxFragment inboxFragment, kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
        this.fragment = inboxFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object transformContinuation) {
        List list = (List) obj;
        List list2 = (List) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        SearchScope searchScope = (SearchScope) obj4;
        Unit unit = (Unit) obj5;
        // A fresh instance per call holds this emission's values; the Unit fifth argument only
        // triggers the rebuild and is dropped.
        SearchRowsContinuation searchRowsContinuation = new SearchRowsContinuation(this.fragment, (kotlin.coroutines.Continuation) transformContinuation);
        searchRowsContinuation.chats = list;
        searchRowsContinuation.hits = list2;
        searchRowsContinuation.showAll = booleanValue;
        searchRowsContinuation.scope = searchScope;
        Unit unit2 = Unit.INSTANCE;
        // The rows are rebuilt synchronously here, and Unit is returned as the combined value, so
        // the downstream collector receives only a signal.
        searchRowsContinuation.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        List list3 = this.chats;
        List list4 = this.hits;
        boolean z2 = this.showAll;
        SearchScope searchScope2 = this.scope;
        List createBuilder = kotlin.collections.CollectionsKt.createListBuilder();
        // Chat rows appear only for the ALL scope and are capped at 20: with 35 matching chats,
        // the list gets a chats header and the first 20 chats.
        if (searchScope2 == SearchScope.ALL) {
            createBuilder.add(new SectionHeader(R.string.search_section_chats));
            Iterator it = kotlin.collections.CollectionsKt.take(list3, 20).iterator();
            while (it.hasNext()) {
                createBuilder.add(new ChatRow((Conversation) it.next()));
            }
        }
        createBuilder.add(new SectionHeader(R.string.search_section_messages));
        // The no-messages row appears only when there are no hits and the third combined flag is
        // false; when the flag is true, an empty hit list leaves just the messages header.
        // Example: ALL scope, 3 chats, no hits and flag false give 6 rows (header, 3 chats,
        // header, empty row).
        if (list4.isEmpty() && !z2) {
            createBuilder.add(NoMessagesRow.INSTANCE);
        }
        Iterator it2 = list4.iterator();
        while (it2.hasNext()) {
            createBuilder.add(new HitItem((MessageSearchHit) it2.next()));
        }
        List buildRows = kotlin.collections.CollectionsKt.build(createBuilder);
        InboxFragment inboxFragment = this.fragment;
        SearchResultsAdapter searchResultsAdapter = inboxFragment.searchAdapter;
        ListState listState = InboxFragment.buildListState(inboxFragment);
        String currentTerm = InboxViewModel.currentTerm(inboxFragment.createViewModel());
        // All three adapter fields are set before notifyDataSetChanged, which redraws every row
        // instead of diffing; the term is stored trimmed, so "  foo " becomes "foo".
        Objects.requireNonNull(searchResultsAdapter);
        Intrinsics.checkNotNullParameter(buildRows, "rows");
        Intrinsics.checkNotNullParameter(currentTerm, "term");
        searchResultsAdapter.items = buildRows;
        searchResultsAdapter.accounts = listState;
        searchResultsAdapter.query = kotlin.text.StringsKt.trim((CharSequence) currentTerm).toString();
        searchResultsAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
