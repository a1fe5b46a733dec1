package app.chats;

/**
 * The API key list's load state as the list screen's renderer (ApiKeysRenderer) casts it: every
 * {@link NoTarget} ({@link ChatsLoading}, {@link ChatsError}, {@link LoadedState}) is one.
 */
public abstract class ApiKeysUiState {
}
