/*
 * Gives each listed DeliveryTick constant a fixed case number from 1 to 5, keyed by its ordinal,
 * so a switch can use these numbers instead of raw ordinals. Each store catches NoSuchFieldError,
 * so a constant missing at run time leaves its slot at 0.
 */
package app.avatar;

import com.peltato.console.model.ui.DeliveryTick;

/* Ordinal lookup table for switches over DeliveryTick. */
public abstract class DeliveryTickSwitchMap {
    public static final int[] $SwitchMap$com$peltato$console$model$ui$DeliveryTick;

    static {
        int[] is = new int[DeliveryTick.values().length];
        try {
            is[DeliveryTick.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeliveryTick.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeliveryTick.SENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeliveryTick.DELIVERED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeliveryTick.READ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$ui$DeliveryTick = is;
    }
}
