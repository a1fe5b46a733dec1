package app.account2;

import app.avatar.SendViewModel;
import app.dispatch3.TaggedWrapper;
import app.paging.SearchPageLoader;

import java.util.List;

public final class SearchViewModel extends SendViewModel {
    public final TaggedWrapper savedStateHandle;

    public final dc.p0_2 pagesFlow;

    public final dc.d0_2 pagesState;

    public final dc.p0_2 resultsFlow;

    public final dc.d0_2 resultsState;

    public String queryText;

    public ac.n1_2 loadJob;

    public String pendingQuery;

    private static final int PAGE_SIZE = 50;

    /**
     * Pages start from an empty OutboundLogState, there are no results, and the query text is
     * empty.
     */
    public SearchViewModel(TaggedWrapper savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        dc.p0_2 mutableStateFlow = dc.j0_2.b(new OutboundLogState(null, 0, 31));
        this.pagesFlow = mutableStateFlow;
        this.pagesState = new dc.d0_2(mutableStateFlow);
        dc.p0_2 mutableStateFlow2 = dc.j0_2.b(null);
        this.resultsFlow = mutableStateFlow2;
        this.resultsState = new dc.d0_2(mutableStateFlow2);
        this.queryText = "";
    }

    /**
     * Cancels the previous load job before launching the next one. With 120 rows loaded and pages
     * of 50, the next request is page 120 / 50 + 1 = 3. A refresh asks for page 1 and drops the
     * current rows. The load uses pendingQuery, not queryText.
     */
    public final void refresh(boolean refreshing) {
        ac.g1_2 job = this.loadJob;
        if (job != null) {
            job.f(null);
        }
        String pendingQuery = this.pendingQuery;
        dc.p0_2 mutableStateFlow = this.pagesFlow;
        // Next page number follows from the rows already loaded
        int page = refreshing ? 1 : ((OutboundLogState) mutableStateFlow.getValue()).rows.size() / PAGE_SIZE
                + 1;
        OutboundLogState current = (OutboundLogState) mutableStateFlow.getValue();
        List rows = refreshing ? db.t_2.N : ((OutboundLogState) mutableStateFlow.getValue()).rows;
        OutboundLogState updated = OutboundLogState.copy(current, rows, true, false, 10);
        // The updated state is published before the loader starts.
        mutableStateFlow.j(null, updated);
        this.loadJob = ac.z_2.p(androidx.lifecycle.w0_2.f(this), null, new SearchPageLoader(this, pendingQuery, page, refreshing, null), 3);
    }
}
