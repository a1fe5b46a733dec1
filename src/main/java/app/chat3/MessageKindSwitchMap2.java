/*
 * Builds a table, once at class load, from MessageKind ordinal to switch case: AUDIO 1, IMAGE 2,
 * VIDEO 3, any other kind 0.
 */
package app.chat3;

import com.peltato.console.model.ui.MessageKind;

// Maps MessageKind ordinals to the cases of a switch on the kind.
public abstract class MessageKindSwitchMap2 {

    public static final int[] $SwitchMap$com$peltato$console$model$ui$MessageKind;

    static {
        int[] cases = new int[MessageKind.values().length];
        // Each entry is guarded so that a missing enum constant leaves its slot at 0 instead of
        // failing class loading.
        try {
            cases[MessageKind.AUDIO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageKind.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[MessageKind.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$peltato$console$model$ui$MessageKind = cases;
    }
}
