/*
 * Defines the six attach-sheet tiles as the only instances, since the constructor is private. Each
 * tile carries the position its pick is switched on, and an iterable holder walks them in sheet
 * order.
 */
package app.chat3;

import com.peltato.console.R;

import collections.ArrayIterator;

/** One tile of the chat's attach sheet: its icon and label and their tints (ChatActionListener case 4). */
public final class AttachOption extends AttachmentAction {
    public final int iconRes;
    public final int labelRes;
    public final int iconTint;
    public final int backgroundTint;
    /**
     * The position AttachmentAction documents, from 0 (gallery) to 5 (quick replies).
     */
    private final int ordinal;

    private AttachOption(int ordinal, int iconRes, int labelRes, int iconTint, int backgroundTint) {
        this.ordinal = ordinal;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.iconTint = iconTint;
        this.backgroundTint = backgroundTint;
    }

    @Override
    public int ordinal() {
        return ordinal;
    }

    /**
     * Each entry's first argument equals its index here, so a tile's ordinal matches both its
     * place in the sheet and the case its pick runs. All tiles share the same two tints.
     */
    private static final AttachOption[] ALL = {
        new AttachOption(0, R.drawable.ic_photo, R.string.attach_gallery, R.color.brand, R.color.muted),
        new AttachOption(1, R.drawable.ic_camera, R.string.attach_camera, R.color.brand, R.color.muted),
        new AttachOption(2, R.drawable.ic_document, R.string.attach_document, R.color.brand, R.color.muted),
        new AttachOption(3, R.drawable.ic_location, R.string.attach_location, R.color.brand, R.color.muted),
        new AttachOption(4, R.drawable.ic_person_circle, R.string.contact_title, R.color.brand, R.color.muted),
        new AttachOption(5, R.drawable.ic_quick_reply, R.string.quick_replies, R.color.brand, R.color.muted),
    };

    /** The tiles in sheet order. */
    public static final Options OPTIONS = new Options();

    public static final class Options {
        /**
         * Returns a new iterator on each call, so every walk starts at the first tile.
         */
        public ArrayIterator iterator() {
            return new ArrayIterator(ALL);
        }
    }
}
