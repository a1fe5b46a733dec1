package app.common;

import app.account.SignInHistoryAction;
import app.account.SignInHistoryAdapter;

/**
 * A runnable posted to a view, for the screen work that has to wait until the current layout or
 * bind pass is over. kind 1: the sign-in history's footer is showing "more", so the next page is
 * asked for (target is the SignInHistoryAdapter).
 */
public final class MainRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MainRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                SignInHistoryAdapter adapter = (SignInHistoryAdapter) this.target;
                // Of the adapter's two actions, index 0 opens the secure-account screen; the other
                // asks for the next page (and does nothing while a page is loading or none is left).
                SignInHistoryAction loadMore = adapter.onRetry.actionIndex != 0 ? adapter.onRetry : adapter.onWasntYou;
                loadMore.invoke();
                return;
            }
            default:
                throw new IllegalArgumentException("MainRunnable: unknown kind " + this.kind);
        }
    }
}
