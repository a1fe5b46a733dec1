package app.avatar;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ToastText extends UiEvent {
    public final int res;
    public final List args;
    /** {@link #res} (the string's resource id) under the name AccountFormHelpers.eventText reads. */
    public final int resId;

    public ToastText(List args, int res) {
        this.res = res;
        this.resId = res;
        this.args = args;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToastText)) return false;

        ToastText other = (ToastText) o;

        if (!(res == other.res)) return false;
        // Arguments are compared by areEqual, while hashCode calls args.hashCode() directly, so
        // args must be non-null to hash.
        return Intrinsics.areEqual(args, other.args);
    }

    @Override public int hashCode() {
        int result;
        result = Integer.hashCode(res);
        result = result * 31 + args.hashCode();
        return result;
    }

    @Override public String toString() {
        return "Toast(res=" + res + ", args=" + args + ")";
    }
}
