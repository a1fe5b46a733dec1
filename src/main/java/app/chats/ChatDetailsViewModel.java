package app.chats;

/**
 * Holder of the API key list's loading state under the name ApiKeysRenderer compares the state
 * with ({@code ChatDetailsViewModel.INSTANCE}); it is {@link ChatsLoading}. Not the chat details
 * screen's view model (app.chatdetails), whose files import that one by name.
 */
public final class ChatDetailsViewModel {
    public static final NoTarget INSTANCE = ChatsLoading.INSTANCE;

    private ChatDetailsViewModel() {
    }
}
