/*
 * Immutable state for an add-members control: whether it is visible, an optional blocking reason
 * and an optional hint, the last two being boxed Integers that may be null. The constructor copies
 * visible into allowed and block into blockedReason. equals, hashCode and toString read only the
 * three constructor fields, so those two copies add no separate state.
 */
package app.chatdetails;

import kotlin.jvm.internal.Intrinsics;

public final class AddMembersState {
    public final boolean visible;
    public final Integer block;
    public final Integer hint;
    /** {@link #visible} and {@link #block} (why adding is blocked, a string resource) under the screen's names. */
    public final boolean allowed;
    public final Integer blockedReason;

    public AddMembersState(boolean visible, Integer block, Integer hint) {
        this.visible = visible;
        this.block = block;
        this.hint = hint;
        this.allowed = visible;
        this.blockedReason = block;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddMembersState)) {
            return false;
        }
        AddMembersState addMembersState = (AddMembersState) obj;
        if (this.visible != addMembersState.visible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.block, addMembersState.block)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hint, addMembersState.hint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null Integer adds 0. For example, visible=true with both Integers null gives 1231*31 =
        // 38161, then 38161*31 = 1182991.
        int hashCode = Boolean.hashCode(this.visible) * 31;
        Integer num = this.block;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.hint;
        return hashCode2 + (num2 != null ? num2.hashCode() : 0);
    }

    public final String toString() {
        return "AddMembersState(visible=" + this.visible + ", block=" + this.block + ", hint=" + this.hint + ")";
    }
}
