/*
 * A string resource id plus format arguments. UiText.resolve turns it into text through
 * Context.getString. Equality compares the id and the argument lists element by element.
 */
package app.avatar;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ResourceText extends UiText {
    public final int resId;
    public final List args;

    /**
     * Uses an empty list, so resolve passes no format arguments.
     */
    public ResourceText(int i) {
        this(CollectionsKt.emptyList(), i);
    }

    /**
     * Takes the argument list before the resource id.
     */
    public ResourceText(List list, int i) {
        this.resId = i;
        this.args = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof ResourceText)) {
                return false;
            }
            ResourceText ResourceText = (ResourceText) obj;
            if (this.resId != ResourceText.resId || !Intrinsics.areEqual(this.args, ResourceText.args)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.args.hashCode() + (Integer.hashCode(this.resId) * 31);
    }

    @Override
    public final String toString() {
        return "Res(id=" + this.resId + ", args=" + this.args + ")";
    }
}
