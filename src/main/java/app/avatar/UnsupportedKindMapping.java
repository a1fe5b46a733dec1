/*
 * Holds a lookup from UnsupportedKind ordinal to a small case number for switch statements. The
 * first listed constant maps to 1, OTHER maps to 2, and any other constant stays 0.
 */
package app.avatar;

import com.peltato.console.model.ui.UnsupportedKind;

public abstract class UnsupportedKindMapping {
    public static final int[] $SwitchMap$com$peltato$console$model$ui$UnsupportedKind;

    static {
        int[] mapping = new int[UnsupportedKind.values().length];
        try {
            mapping[UnsupportedKind.META_AI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UnsupportedKind.OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$ui$UnsupportedKind = mapping;
    }
}
