/*
 * Value object for one screenshot in a ticket form: a string key, the draft attachment and whether
 * it is still uploading. Equality, hashing and toString cover all three fields, and copy builds a
 * variant that always has uploading false.
 */
package app.support;

import com.peltato.console.model.ui.DraftAttachment;

// One screenshot of the ticket form, with its upload state.
public final class Shot {
    public final DraftAttachment attachment;
    public final String key;
    public final boolean uploading;

    public Shot(String key, DraftAttachment attachment, boolean uploading) {
        this.key = key;
        this.attachment = attachment;
        this.uploading = uploading;
    }

    /**
     * Bit 2 of i keeps the original attachment and otherwise the given one is used; the key is
     * always kept and uploading is always false, so copy(s, a, 2) gives Shot(s.key, s.attachment,
     * false) and copy(s, a, 0) gives Shot(s.key, a, false).
     */
    public static Shot copy(Shot shot, DraftAttachment attachment, int i) {
        String key = shot.key;
        if ((i & 2) != 0) {
            attachment = shot.attachment;
        }
        return new Shot(key, attachment, false);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof Shot)) {
                return false;
            }
            Shot to = (Shot) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, to.key) || !this.attachment.equals(to.attachment) || this.uploading != to.uploading) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The combination is ((key hash * 31) + attachment hash) * 31 + uploading hash, so shots
        // that differ only in upload state hash differently.
        return Boolean.hashCode(this.uploading) + ((this.attachment.hashCode() + (this.key.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shot(key=");
        sb.append(this.key);
        sb.append(", attachment=");
        sb.append(this.attachment);
        sb.append(", uploading=");
        sb.append(this.uploading);
        sb.append(")");
        return sb.toString();
    }
}
