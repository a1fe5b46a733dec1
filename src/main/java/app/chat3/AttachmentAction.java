package app.chat3;

/**
 * An entry of the chat's attach sheet, by its position: 0 gallery, 1 camera, 2 document,
 * 3 location, 4 contact, 5 quick replies (ChatFragmentCallbacks case 5 switches on it).
 */
public abstract class AttachmentAction {
    public abstract int ordinal();
}
