package app.account2;

import app.dispatch3.TaggedWrapper;

/** The account's outbound log view model under the name the log page's actions use; see {@link SearchViewModel}. */
public class OutboundLogViewModel extends SearchViewModel {
    public OutboundLogViewModel(TaggedWrapper savedStateHandle) {
        super(savedStateHandle);
    }
}
