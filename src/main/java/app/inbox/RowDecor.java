package app.inbox;

import app.avatar.AvatarRepository;

import java.util.List;
import java.util.Map;

/**
 * Holds the lookups used to draw each row. equals and hashCode cover all ten fields, so a change
 * to any map gives an unequal RowDecor.
 */
public final class RowDecor {
    public final qb.l_2 titleOf;
    public final List accounts;
    public final boolean allAccounts;
    public final Map contactNames;
    public final Map rosters;
    public final AvatarRepository avatars;
    public final Map lidPhones;
    public final Map drafts;
    public final Map members;
    public final Map typing;

    /**
     * Short form for when only titleOf is known: allAccounts is true, avatars is null, and every
     * other field takes a shared default.
     */
    public RowDecor(qb.l_2 function1) {
        this(function1, db.t_2.N, true, db.u_2.N, db.u_2.N, null, db.u_2.N, db.u_2.N, db.u_2.N, db.u_2.N);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowDecor)) {
            return false;
        }
        RowDecor rowDecor = (RowDecor) obj;
        // Compares every field. Keep equals, hashCode and toString in step when a field is added.
        if (!rb.k_2.a(this.titleOf, rowDecor.titleOf) || !rb.k_2.a(this.accounts, rowDecor.accounts) || this.allAccounts != rowDecor.allAccounts || !rb.k_2.a(this.contactNames, rowDecor.contactNames) || !rb.k_2.a(this.rosters, rowDecor.rosters) || !rb.k_2.a(this.avatars, rowDecor.avatars) || !rb.k_2.a(this.lidPhones, rowDecor.lidPhones) || !rb.k_2.a(this.drafts, rowDecor.drafts) || !rb.k_2.a(this.members, rowDecor.members) || !rb.k_2.a(this.typing, rowDecor.typing)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Folds the fields with a multiplier of 31, in declaration order; avatars adds 0 when it
        // is null.
        int c = a3.b_2.c((this.accounts.hashCode() + (this.titleOf.hashCode() * 31)) * 31, 31, this.allAccounts);
        int hashCode2 = (this.rosters.hashCode() + ((this.contactNames.hashCode() + c) * 31)) * 31;
        AvatarRepository avatarRepository = this.avatars;
        if (avatarRepository == null) {
            hashCode = 0;
        } else {
            hashCode = avatarRepository.hashCode();
        }
        return this.typing.hashCode() + ((this.members.hashCode() + ((this.drafts.hashCode() + ((this.lidPhones.hashCode() + ((hashCode2 + hashCode) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RowDecor(titleOf=" + this.titleOf + ", accounts=" + this.accounts + ", allAccounts=" + this.allAccounts + ", contactNames=" + this.contactNames + ", rosters=" + this.rosters + ", avatars=" + this.avatars + ", lidPhones=" + this.lidPhones + ", drafts=" + this.drafts + ", members=" + this.members + ", typing=" + this.typing + ")";
    }

    public RowDecor(qb.l_2 function1, List list, boolean z, Map map, Map map2, AvatarRepository avatarRepository, Map map3, Map map4, Map map5, Map map6) {
        // These maps are checked for null before they are stored; avatars may be null.
        rb.k_2.e(map, "contactNames");
        rb.k_2.e(map2, "rosters");
        rb.k_2.e(map3, "lidPhones");
        rb.k_2.e(map4, "drafts");
        rb.k_2.e(map6, "typing");
        this.titleOf = function1;
        this.accounts = list;
        this.allAccounts = z;
        this.contactNames = map;
        this.rosters = map2;
        this.avatars = avatarRepository;
        this.lidPhones = map3;
        this.drafts = map4;
        this.members = map5;
        this.typing = map6;
    }
}
