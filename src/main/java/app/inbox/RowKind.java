package app.inbox;

/**
 * What an inbox row's preview line shows ({@link RowPreview#kind}): nothing, the first line of a
 * draft, the deleted-message label, or the last message (with its {@link OutboundLogState media}
 * kind). {@link ConversationRowBinder#bindRow} switches on it.
 */
public enum RowKind {
    NONE,
    DRAFT,
    DELETED,
    MESSAGE
}
