package app.inbox;

import app.avatar.ChatMemberCache;

import java.util.Map;
import java.util.Set;

/** The member cache's look-up bookkeeping, as the inbox clears it. */
final class RosterLookups {
    private RosterLookups() {
    }

    /** The chats whose member look-up is marked in the cache's set. */
    @SuppressWarnings("unchecked")
    static Set<String> pending(ChatMemberCache cache) {
        return (Set<String>) cache.cache.getFirst();
    }

    /** The cache's entries by chat id. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> entries(ChatMemberCache cache) {
        return (Map<String, Object>) (Map) cache.cache.getSecond();
    }
}
