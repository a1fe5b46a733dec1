package app.account;

/**
 * The sign-in history list's footer (FooterItem): a page is loading, the last page failed (retry),
 * the end of the history, or more to load (the footer asks for the next page when it is bound).
 */
public enum FooterState {
    LOADING,
    RETRY,
    END,
    MORE
}
