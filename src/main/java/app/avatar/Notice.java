/*
 * Immutable value holding a banner level, a required body, and an optional title and action, with
 * equals, hashCode and toString over all four fields. The second constructor takes a defaults
 * mask: bit 4 drops the title and bit 8 drops the action. For example, new Notice(level, body, t,
 * a, 12) keeps only level and body.
 */
package app.avatar;

import kotlin.jvm.internal.Intrinsics;

public final class Notice {
    public final BannerLevel kind;
    public final String action;
    public final String body;
    public final String title;

    public Notice(BannerLevel kind, String body, String title, String action) {
        // kind and body must be non-null; title and action may be null, and equals compares them
        // null-safely.
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(body, "body");
        this.kind = kind;
        this.body = body;
        this.title = title;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Notice)) {
            return false;
        }
        Notice notice = (Notice) obj;
        if (this.kind != notice.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, notice.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, notice.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, notice.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over kind, body, title and action in that order,
        // with a null title or action counting as 0, so notices that are equal get equal hashes.
        int hashCode = this.kind.hashCode() * 31;
        int combineHash = a3.b_2.d(this.body, hashCode, 31);
        String title = this.title;
        int titleHash = (combineHash + (title == null ? 0 : title.hashCode())) * 31;
        String action = this.action;
        return titleHash + (action != null ? action.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Notice(kind=");
        sb.append(this.kind);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", title=");
        return rb.j.e(sb, this.title, ", action=", this.action, ")");
    }

    public Notice(BannerLevel kind, String body, String title, String action, int defaults) {
        this(kind, body, (defaults & 4) != 0 ? null : title, (defaults & 8) != 0 ? null : action);
    }
}
