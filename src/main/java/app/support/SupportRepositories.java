package app.support;

import app.auth.TicketDraftRepository;

/** Reaches the support repository behind a ticket draft's attachment store. */
public final class SupportRepositories {
    private SupportRepositories() {
    }

    /** The support repository the store's helper was built with (ServiceModule passes it in). */
    public static TicketDraftRepository of(DraftAttachmentStore store) {
        return (TicketDraftRepository) store.repository.target;
    }
}
