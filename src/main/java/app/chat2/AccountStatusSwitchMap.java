/*
 * Holds a table from each WaAccountStatus constant's ordinal to a fixed case number from 1 to 9,
 * filled once when the class loads. Each assignment sits in its own try, so a constant the enum
 * lacks at run time raises NoSuchFieldError, is skipped, and leaves the other entries intact.
 */
package app.chat2;

import com.peltato.console.model.response.WaAccountStatus;

public abstract class AccountStatusSwitchMap {
    public static final int[] $SwitchMap$com$peltato$console$model$response$WaAccountStatus;

    static {
        // Sized by the enum's own constant count, so the ordinals of any constants not named below
        // keep the value 0.
        int[] iArr = new int[WaAccountStatus.values().length];
        try {
            iArr[WaAccountStatus.READY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[WaAccountStatus.INITIALIZING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[WaAccountStatus.AUTHENTICATED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[WaAccountStatus.QR_PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[WaAccountStatus.LOGGED_OUT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[WaAccountStatus.DISCONNECTED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[WaAccountStatus.FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[WaAccountStatus.PENDING.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[WaAccountStatus.UNKNOWN.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        $SwitchMap$com$peltato$console$model$response$WaAccountStatus = iArr;
    }
}
