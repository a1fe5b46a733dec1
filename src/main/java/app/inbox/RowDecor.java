/*
 * Immutable bundle of lookup data for chat rows: a title function, the account list, an
 * all-accounts flag, several maps and an optional avatar repository. The constructor also copies
 * five arguments into second fields under other names, so each pair holds the same reference.
 * equals, hashCode and toString use only the ten primary fields; the second names add nothing to
 * them.
 */
package app.inbox;

import app.avatar.AvatarRepository;

import java.util.List;
import java.util.Map;

public final class RowDecor {
    public final kotlin.jvm.functions.Function1 titleOf;
    public final List accounts;
    public final boolean allAccounts;
    public final Map contactNames;
    public final Map rosters;
    public final AvatarRepository avatars;
    public final Map lidPhones;
    public final Map drafts;
    public final Map members;
    public final Map typing;
    /** The row binder's names for the fields above: titleOf, rosters, contactNames, lidPhones, members. */
    public final kotlin.jvm.functions.Function1 nameOf;
    public final Map participants;
    public final Map contacts;
    public final Map mentionContext;
    public final Map userNames;

    /**
     * Defaults: no accounts, allAccounts true, every map empty and no avatar repository; only the
     * title function must be supplied.
     */
    public RowDecor(kotlin.jvm.functions.Function1 function1) {
        this(function1, kotlin.collections.EmptyList.INSTANCE, true, kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap(), null, kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap());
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
        // Compares all ten primary fields; maps and lists use their own equals, so two decors with
        // equal contents are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.titleOf, rowDecor.titleOf) || !kotlin.jvm.internal.Intrinsics.areEqual(this.accounts, rowDecor.accounts) || this.allAccounts != rowDecor.allAccounts || !kotlin.jvm.internal.Intrinsics.areEqual(this.contactNames, rowDecor.contactNames) || !kotlin.jvm.internal.Intrinsics.areEqual(this.rosters, rowDecor.rosters) || !kotlin.jvm.internal.Intrinsics.areEqual(this.avatars, rowDecor.avatars) || !kotlin.jvm.internal.Intrinsics.areEqual(this.lidPhones, rowDecor.lidPhones) || !kotlin.jvm.internal.Intrinsics.areEqual(this.drafts, rowDecor.drafts) || !kotlin.jvm.internal.Intrinsics.areEqual(this.members, rowDecor.members) || !kotlin.jvm.internal.Intrinsics.areEqual(this.typing, rowDecor.typing)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int c = a3.b_2.c((this.accounts.hashCode() + (this.titleOf.hashCode() * 31)) * 31, 31, this.allAccounts);
        int hashCode2 = (this.rosters.hashCode() + ((this.contactNames.hashCode() + c) * 31)) * 31;
        AvatarRepository avatarRepository = this.avatars;
        // A null avatar repository adds 0 to the hash.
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

    public RowDecor(kotlin.jvm.functions.Function1 function1, List list, boolean z, Map map, Map map2, AvatarRepository avatarRepository, Map map3, Map map4, Map map5, Map map6) {
        // Only contactNames, rosters, lidPhones, drafts and typing are checked here; titleOf,
        // accounts and members are not, yet hashCode dereferences them, so callers must pass
        // non-null values. Only avatars may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "contactNames");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map2, "rosters");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map3, "lidPhones");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map4, "drafts");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map6, "typing");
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
        // Each alias gets the same object as its primary field: nameOf and titleOf, participants
        // and rosters, contacts and contactNames, mentionContext and lidPhones, userNames and
        // members.
        this.nameOf = function1;
        this.participants = map2;
        this.contacts = map;
        this.mentionContext = map3;
        this.userNames = map5;
    }
}
