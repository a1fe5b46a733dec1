/*
 * Row item naming a string resource by id; rows with the same id are equal and hash alike.
 */
package app.inbox;

public final class ToastRow extends SignInUsed {
    public final int resId;

    public ToastRow(int i) {
        this.resId = i;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ToastRow) && this.resId == ((ToastRow) obj).resId;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    public final String toString() {
        return u.t_2.c("Toast(res=", this.resId, ")");
    }
}
