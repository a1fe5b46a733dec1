/*
 * Holds a page banner's level and its texts as UiText, and turns them into a Notice once a Context
 * is available. The five-argument constructor does the work: the others pass nulls to it, and the
 * masked one drops chosen fields by bit. equals and hashCode cover all five fields, actionKey
 * included.
 */
package app.avatar;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/** A page banner model whose texts are resolved against a Context. */
public final class PageNotice {
    public final BannerLevel kind;
    public final UiText body;
    public final UiText title;
    public final UiText action;
    public final String actionKey;

    // Bits 4, 8 and 16 of mask leave title, action and actionKey null.
    public PageNotice(BannerLevel kind, UiText body, ResourceText title, ResourceText action, String actionKey, int mask) {
        // Example: mask 12 is 4 plus 8, so title and action become null while actionKey is kept;
        // mask 0 keeps all three.
        this(kind, body, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : action, (mask & 16) != 0 ? null : actionKey);
    }

    /** A notice with a body only: no title, no action. */
    public PageNotice(BannerLevel kind, UiText body) {
        this(kind, body, null, null, null);
    }

    /** A notice with a title and a body, and no action. */
    public PageNotice(BannerLevel kind, UiText body, UiText title) {
        this(kind, body, title, null, null);
    }

    /**
     * Kind and body must be non-null, because hashCode and build dereference them without a check;
     * title, action and actionKey may be null.
     */
    public PageNotice(BannerLevel kind, UiText body, UiText title, UiText action, String actionKey) {
        this.kind = kind;
        this.body = body;
        this.title = title;
        this.action = action;
        this.actionKey = actionKey;
    }

    /**
     * Body is always resolved, while title and action are resolved only when set and are null in
     * the Notice otherwise. actionKey is not passed on, so a caller that needs it reads the field
     * directly.
     */
    public final Notice build(Context context) {
        String bodyText = this.body.get(context);
        UiText title = this.title;
        String titleText = title != null ? title.get(context) : null;
        UiText action = this.action;
        return new Notice(this.kind, bodyText, titleText, action != null ? action.get(context) : null);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageNotice)) {
            return false;
        }
        PageNotice pageNotice = (PageNotice) obj;
        return this.kind == pageNotice.kind && Intrinsics.areEqual(this.body, pageNotice.body) && Intrinsics.areEqual(this.title, pageNotice.title) && Intrinsics.areEqual(this.action, pageNotice.action) && Intrinsics.areEqual(this.actionKey, pageNotice.actionKey);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order kind, body, title, action, actionKey with factor 31, and a
        // null field adds 0. Changing the order changes every hash, but equal notices still hash
        // alike.
        int hashCode = (this.body.hashCode() + (this.kind.hashCode() * 31)) * 31;
        UiText title = this.title;
        int hashCode2 = (hashCode + (title == null ? 0 : title.hashCode())) * 31;
        UiText action = this.action;
        int hashCode3 = (hashCode2 + (action == null ? 0 : action.hashCode())) * 31;
        String str = this.actionKey;
        return hashCode3 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.actionKey;
        StringBuilder sb = new StringBuilder("PageNotice(kind=");
        sb.append(this.kind);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", actionKey=");
        return a3.b_2.m(sb, str, ")");
    }
}
