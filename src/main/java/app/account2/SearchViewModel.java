package app.account2;

import app.avatar.SendViewModel;
import app.dispatch3.TaggedWrapper;
import app.paging.SearchPageLoader;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The account's outbound log: the pages of its outbound messages with the status filter
 * {@link #pendingQuery}, for the account {@link #scopeId}. The log page knows it as
 * OutboundLogViewModel (that class adds nothing).
 */
public class SearchViewModel extends SendViewModel {
    public final TaggedWrapper savedStateHandle;

    public final MutableStateFlow pagesFlow;

    public final StateFlow pagesState;

    public final MutableStateFlow resultsFlow;

    public final StateFlow resultsState;

    public String queryText;

    public Job loadJob;

    public String pendingQuery;

    private static final int PAGE_SIZE = 50;

    /**
     * Pages start from an empty OutboundLogState, there are no results, and the query text is
     * empty.
     */
    public SearchViewModel(TaggedWrapper savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new OutboundLogState(null, 0, 31));
        this.pagesFlow = mutableStateFlow;
        this.pagesState = FlowKt.asStateFlow(mutableStateFlow);
        this.uiState = this.pagesState;
        MutableStateFlow mutableStateFlow2 = StateFlowKt.MutableStateFlow(null);
        this.resultsFlow = mutableStateFlow2;
        this.resultsState = FlowKt.asStateFlow(mutableStateFlow2);
        this.queryText = "";
    }

    /**
     * Cancels the previous load job before launching the next one. With 120 rows loaded and pages
     * of 50, the next request is page 120 / 50 + 1 = 3. A refresh asks for page 1 and drops the
     * current rows. The load uses pendingQuery, not queryText.
     */
    public final void refresh(boolean refreshing) {
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        String pendingQuery = this.pendingQuery;
        MutableStateFlow mutableStateFlow = this.pagesFlow;
        // Next page number follows from the rows already loaded
        int page = refreshing ? 1 : ((OutboundLogState) mutableStateFlow.getValue()).rows.size() / PAGE_SIZE
                + 1;
        OutboundLogState current = (OutboundLogState) mutableStateFlow.getValue();
        List rows = refreshing ? CollectionsKt.emptyList() : ((OutboundLogState) mutableStateFlow.getValue()).rows;
        OutboundLogState updated = OutboundLogState.copy(current, rows, true, false, 10);
        // The updated state is published before the loader starts.
        mutableStateFlow.setValue(updated);
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchPageLoader(this, pendingQuery, page, refreshing, null));
    }

    /** The account whose outbound messages are loaded; set by the log page before it loads. */
    public String scopeId;

    /** The pages loaded so far; the same flow as {@link #pagesState}. */
    public final StateFlow uiState;

    /** Loads the first page again ({@code refreshing}) or the next one; see {@link #refresh}. */
    public final void loadPage(boolean refreshing) {
        refresh(refreshing);
    }
}
