package app.chats;

import app.support2.AccountRepositoryHolder;

/**
 * The name the view-model factory (app.avatar.ServiceModule) gives the broadcast view model's
 * provider (index 5): {@link chats.BroadcastComposeViewModel}, which that provider builds (in
 * app.avatar.ServiceProvider) and the screens ask for. Nothing more than that name.
 */
public class ChatListViewModel extends chats.BroadcastComposeViewModel {
    public ChatListViewModel(AccountRepositoryHolder accountSource) {
        super(accountSource);
    }
}
