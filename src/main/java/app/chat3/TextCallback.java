package app.chat3;

/**
 * Takes the text picked in a chat sheet (DialogActionListener kind 0: the reaction emoji picked,
 * or "" when the current reaction was picked again, which removes it). The message's reaction
 * handler fits it as {@code messageEditHandler::submit}.
 */
public interface TextCallback {
    void accept(String text);
}
