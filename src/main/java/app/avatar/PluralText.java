/*
 * A reference to a plural string resource. id names the resource and count selects the quantity
 * form. UiText.resolve passes both, with args, to getQuantityString.
 */
package app.avatar;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PluralText extends UiText {
    public final int id;
    public final int count;
    public final List args;

    public PluralText(int i, int i2) {
        super();
        // args always holds just the count, so the same number picks the plural form and fills the
        // placeholder. For example, a count of 3 gives args [3].
        List ArgList = CollectionsKt.listOf(Integer.valueOf(i2));
        this.id = i;
        this.count = i2;
        this.args = ArgList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof PluralText)) {
                return false;
            }
            PluralText PluralText = (PluralText) obj;
            if (this.id != PluralText.id || this.count != PluralText.count || !Intrinsics.areEqual(this.args, PluralText.args)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.args.hashCode() + a3.b_2.b(this.count, Integer.hashCode(this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Plural(id=" + this.id + ", count=" + this.count + ", args=" + this.args + ")";
    }
}
