/*
 * Gives the nine listed WaAccountStatus constants case numbers from 1 to 9, keyed by ordinal, so a
 * switch has a stable number for each constant. The array is sized from values() when the class
 * loads. A constant missing at run time raises NoSuchFieldError, which is caught, so its slot
 * stays 0 and the other entries still fill.
 */
package app.avatar;

import com.peltato.console.model.response.WaAccountStatus;

/* Ordinal lookup table for switches over WaAccountStatus. */
public abstract class WaAccountStatusSwitchMap {
    public static final int[] $SwitchMap$com$peltato$console$model$response$WaAccountStatus;

    static {
        // For example, if READY had ordinal 2, then is[2] would become 6. A constant that is not
        // listed reads as 0.
        int[] is = new int[WaAccountStatus.values().length];
        try {
            is[WaAccountStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.INITIALIZING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.QR_PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.AUTHENTICATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.READY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.DISCONNECTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.LOGGED_OUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[WaAccountStatus.FAILED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$response$WaAccountStatus = is;
    }
}
