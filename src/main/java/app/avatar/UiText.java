/*
 * Base of the text values that resolve turns into a String for a Context. ResourceText goes
 * through getString with its args as format arguments, and PluralText goes through
 * getQuantityString with its id, count and args. RawText is returned as is, and any other subclass
 * throws NoWhenBranchMatchedException.
 */
package app.avatar;

import android.content.Context;
import android.content.res.Resources;

import java.util.Arrays;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/*
 * Text that is resolved against a context's resources when shown.
 */
public abstract class UiText {
    public final String resolve(Context context) {
        Object[] array;
        Object[] array2;
        Intrinsics.checkNotNullParameter(context, "context");

        if (this instanceof ResourceText) {
            ResourceText res = (ResourceText) this;
            array2 = res.args.toArray(new Object[0]);
            Object[] copyOf = Arrays.copyOf(array2, array2.length);
            String s = context.getString(res.resId, copyOf);

            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
            return s;
        }

        if (this instanceof PluralText) {
            Resources res = context.getResources();
            PluralText pl = (PluralText) this;
            array = pl.args.toArray(new Object[0]);
            Object[] copyOf = Arrays.copyOf(array, array.length);
            // The count selects the plural form, and the copied args fill the placeholders.
            String s = res.getQuantityString(pl.id, pl.count, copyOf);

            Intrinsics.checkNotNullExpressionValue(s, "getQuantityString(...)");
            return s;
        }
        if (this instanceof RawText) {
            return ((RawText) this).text;
        }
        throw new NoWhenBranchMatchedException();
    }

    /** The text for {@code context}, as {@link #resolve}: the name PageNotice reads it by. */
    public final String get(Context context) {
        return resolve(context);
    }
}
