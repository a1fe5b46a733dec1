package app.chatdetails;

/**
 * The details screen's tabs as the tab buttons' listener names them: {@link ChatRow} implements
 * it, and its two values stand here under the same names.
 */
public interface DetailsTab {
    ChatRow INFO = ChatRow.INFO;
    ChatRow C360 = ChatRow.C360;
}
