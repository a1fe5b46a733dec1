/*
 * An immutable pair of loading and failed flags with value equality.
 */
package app.workspace;

public final class InviteLoadState {

    public final boolean loading;

    public final boolean failed;

    /**
     * Bit 1 of mask clears loading, and bit 2 forces failed to false. Mask 0 with failed true
     * gives both flags true; mask 3 gives both false.
     */
    public InviteLoadState(int mask, boolean failed) {
        this.loading = (mask & 1) == 0;
        this.failed = (mask & 2) != 0 ? false : failed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteLoadState)) {
            return false;
        }
        InviteLoadState inviteLoadState = (InviteLoadState) obj;
        return this.loading == inviteLoadState.loading && this.failed == inviteLoadState.failed;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.failed) + (Boolean.hashCode(this.loading) * 31);
    }

    public final String toString() {
        return "InviteLoad(loading=" + this.loading + ", failed=" + this.failed + ")";
    }
}
