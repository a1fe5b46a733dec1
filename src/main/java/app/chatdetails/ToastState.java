/*
 * Toast variant of UiMessage identified by a string resource id. Equality and hash depend only on
 * that id.
 */
package app.chatdetails;

import formatting.Formatter2;

public final class ToastState extends UiMessage {
    public final int resId;

    public ToastState(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance, or another ToastState with the same resId, counts as equal. Anything
        // else, null included, does not.
        if (this != other) {
            if (other instanceof ToastState) {
                if (this.resId == ((ToastState) other).resId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        return Formatter2.format("Toast(res=", this.resId, ")");
    }
}
