package app.chats;

/**
 * Holder of the API key list's failed state under the name ApiKeysRenderer compares the state
 * with ({@code PairTarget.INSTANCE}); it is {@link ChatsError}. Not app.base.PairTarget.
 */
public final class PairTarget {
    public static final NoTarget INSTANCE = ChatsError.INSTANCE;

    private PairTarget() {
    }
}
