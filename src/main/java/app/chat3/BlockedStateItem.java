/*
 * Immutable composer state that holds an account status, an optional RegionStatus action and an
 * askAdmin flag. Equality and hashing take in all three fields, and toString prints them as
 * "Blocked(...)".
 */
package app.chat3;

import app.avatar.RegionStatus;
import app.device.ComposerState;
import app.util.StringUtils;

import com.peltato.console.model.response.WaAccountStatus;

public final /* data */ class BlockedStateItem extends ComposerState {
    public final RegionStatus action;
    public final boolean askAdmin;
    public final WaAccountStatus status;

    public BlockedStateItem(WaAccountStatus waAccountStatus, RegionStatus regionStatus, boolean askAdmin) {
        super(0);
        this.status = waAccountStatus;
        this.action = regionStatus;
        this.askAdmin = askAdmin;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockedStateItem)) {
            return false;
        }
        BlockedStateItem blockedStateItem = (BlockedStateItem) obj;
        // status and action are compared by reference, not with equals, so two items are equal
        // only when both fields hold the same instances and askAdmin matches.
        if (this.status != blockedStateItem.status || this.action != blockedStateItem.action || this.askAdmin != blockedStateItem.askAdmin) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i2;
        // status must not be null here, or hashCode throws; a null action adds 0. For example,
        // with a null action the result is (status.hashCode() * 31 + 0) * 31 +
        // Boolean.hashCode(askAdmin).
        int hashCode = this.status.hashCode() * 31;
        RegionStatus regionStatus = this.action;
        if (regionStatus == null) {
            i2 = 0;
        } else {
            i2 = regionStatus.hashCode();
        }
        return Boolean.hashCode(this.askAdmin) + ((hashCode + i2) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Blocked(status=");
        sb.append(this.status);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", askAdmin=");
        return StringUtils.appendAndBuild(sb, this.askAdmin, ")");
    }
}
