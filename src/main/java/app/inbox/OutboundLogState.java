package app.inbox;

/**
 * The media kind of an inbox row's last message ({@link RowPreview#media}), picked from the
 * message type in {@link ConversationRowBinder#bindRow}; it chooses the preview glyph and the
 * fallback label (preview_photo, preview_video, ...). The name is the one the decompiled callers
 * use; it is not {@code app.account2.OutboundLogState}.
 */
public enum OutboundLogState {
    PHOTO,
    VIDEO,
    VOICE,
    DOCUMENT,
    LOCATION,
    CONTACT,
    STICKER,
    CALL,
    ATTACHMENT
}
