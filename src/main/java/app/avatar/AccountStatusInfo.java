package app.avatar;

/**
 * Status display values for an account. equals, hashCode and toString cover all five fields.
 */
public final class AccountStatusInfo {
    public final int label;
    public final StatusColor tone;
    public final int meaning;
    /* may be null */
    public final RegionStatus action;
    /* whether sending is open for this account */
    public final boolean sendingOpen;
    /** The label's string resource, under the name the account activity list reads. */
    public final int labelResId;
    /**
     * The action the status asks for, under the names the account list reads: a status with one
     * shows its pill line (pill) and counts toward the list's needs-attention badge (badgeRes).
     */
    public final RegionStatus badgeRes;
    public final RegionStatus pill;

    public AccountStatusInfo(int i, StatusColor StatusColor, int i2, RegionStatus RegionStatus, boolean z) {
        super();
        this.label = i;
        this.tone = StatusColor;
        this.meaning = i2;
        this.action = RegionStatus;
        this.sendingOpen = z;
        this.labelResId = i;
        this.badgeRes = RegionStatus;
        this.pill = RegionStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        // tone and action are compared by reference, so equal instances must hold the same
        // objects.
        if (this != obj) {
            if (obj instanceof AccountStatusInfo) {
                AccountStatusInfo AccountStatusInfo = (AccountStatusInfo) obj;
                if (this.label == AccountStatusInfo.label && this.tone == AccountStatusInfo.tone && this.meaning == AccountStatusInfo.meaning && this.action == AccountStatusInfo.action && this.sendingOpen == AccountStatusInfo.sendingOpen) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // tone must not be null here or hashCode throws. A null action contributes 0.
        int combineA98a9b3b = ((Integer.hashCode(this.label) * 31) + this.tone.hashCode()) * 31;
        int combine = a3.b_2.b(this.meaning, combineA98a9b3b, 31);
        RegionStatus RegionStatus = this.action;
        return Boolean.hashCode(this.sendingOpen) + ((combine + (RegionStatus == null ? 0 : RegionStatus.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return a3.b_2.n(new StringBuilder("AccountStatusInfo(label=").append(this.label).append(", tone=").append(this.tone).append(", meaning=").append(this.meaning).append(", action=").append(this.action).append(", sendingOpen="), this.sendingOpen, ")");
    }
}
