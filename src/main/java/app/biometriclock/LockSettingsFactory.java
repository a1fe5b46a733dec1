/*
 * Function4 passed to combine that builds a LockSettings from three flow values, casting the first
 * two to Boolean and the third to Number.
 */
package app.biometriclock;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.AdaptedFunctionReference;

/**
 * Builds the `LockSettings` value object from the repository settings flows.
 */
public final class LockSettingsFactory extends AdaptedFunctionReference implements Function4 {
    public static final LockSettingsFactory INSTANCE = new LockSettingsFactory(4, LockSettings.class, "<init>(ZZI)V");

    @Override
    public final Object invoke(Object enabled, Object signedIn, Object minutes, Object marker) {
        // Ignores the fourth argument and moves minutes to the front to fit the LockSettings
        // constructor.
        return new LockSettings(((Number) minutes).intValue(), ((Boolean) enabled).booleanValue(), ((Boolean) signedIn).booleanValue());
    }

    public LockSettingsFactory(int arity, Class owner, String signature) {
        super(arity, owner, "<init>", signature, 4);
    }
}
