package app.chatdetails;

/**
 * A one-off effect a screen handles once (the chat history's effects, collected by
 * ChatHistoryCollector's case 0): today only the messages of {@link UiMessage}.
 */
public abstract class UiEffect {
}
