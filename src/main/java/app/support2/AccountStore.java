package app.support2;

import app.auth.AuthRepository;
import app.data.support.UsageTracker;

/**
 * The stored session as the shell's error dialog asks about it (MainStateHandler case 1): whether
 * an expired session is the current one, by the generation its request was stamped with.
 */
public final class AccountStore {
    public final SessionCache sessionCache;

    public AccountStore(AuthRepository repository) {
        this.sessionCache = new SessionCache(repository.getStorage().getTracker());
    }

    /** The session generations: {@link UsageTracker#isCurrent} tells the current one. */
    public static final class SessionCache {
        public final UsageTracker sessions;

        SessionCache(UsageTracker sessions) {
            this.sessions = sessions;
        }
    }
}
