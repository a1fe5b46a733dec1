package account;

import app.dispatch3.TaggedWrapper;

/**
 * The view model of the outbound log page (OutboundLogFragment), under the name the page imports;
 * everything is in {@link app.account2.SearchViewModel}.
 */
public final class OutboundLogViewModel extends app.account2.OutboundLogViewModel {
    public OutboundLogViewModel(TaggedWrapper savedStateHandle) {
        super(savedStateHandle);
    }
}
