package app.account;

/**
 * An error of the delete screen's emailed-code step, as its collector (DeleteAccountCollector case 4)
 * shows it: {@link RefusedError}, a code the server refused (the boxes are cleared), or
 * {@link TextMessage}, any other message (a code that could not be sent).
 */
public interface ChatDetailsEvent {
}
