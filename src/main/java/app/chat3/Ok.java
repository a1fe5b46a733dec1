/*
 * The successful AttachmentResult, carrying one t0_2 value; equality, hash and toString follow
 * that value, so it must be non-null for hashCode to work.
 */
package app.chat3;

import u.t0_2;

public final class Ok extends AttachmentResult {
    public final t0_2 attachment;

    public Ok(t0_2 attachment) {
        this.attachment = attachment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Ok) && kotlin.jvm.internal.Intrinsics.areEqual(this.attachment, ((Ok) obj).attachment);
    }

    @Override
    public int hashCode() {
        return this.attachment.hashCode();
    }

    @Override
    public String toString() {
        return "Ok(attachment=" + this.attachment + ")";
    }
}
