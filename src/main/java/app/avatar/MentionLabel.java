package app.avatar;

/**
 * What an "@digits" mention in a chat message resolves to ({@link MentionResolver#resolveName}):
 * the own account ({@link AccountRow#YOU}), a contact or member name ({@link NameLabel}), a phone
 * number ({@link PhoneLabel}) or the generic member label ({@link FallbackLabel}).
 */
public abstract class MentionLabel {
}
