/*
 * A UiEvent carrying a count for the devices_signed_out_toast plural; equality and hashing depend
 * only on count, since the resource id is fixed.
 */
package app.avatar;

import com.peltato.console.R;

public final class PluralText2 extends UiEvent {
    public final int count;

    public PluralText2(int count) {
        this.count = count;
    }

    @Override public boolean equals(Object o) {
        return this == o
            || (o instanceof PluralText2 && count == ((PluralText2) o).count);
    }

    @Override public int hashCode() {
        return R.plurals.devices_signed_out_toast * 31 + count;
    }

    @Override public String toString() {
        return "Plural(res=" + R.plurals.devices_signed_out_toast + ", count="
            + count + ")";
    }
}
