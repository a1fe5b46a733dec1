package app.chat.realtime;

/**
 * An event read off the realtime connection for one of the signed-in accounts (message, ack,
 * status, chat change and so on). ChatSyncManager emits these on its eventFlow.
 */
public interface AccountEvent {
}
