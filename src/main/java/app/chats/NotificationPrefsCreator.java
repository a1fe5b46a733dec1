/*
 * Adapts the NotificationPrefsUiState constructor into a three-argument function for flow combine.
 * invoke casts the first argument to NotificationPrefs and the second to Boolean, then returns a
 * new state. FACTORY is the instance ApiKeysViewModel passes to combine.
 */
package app.chats;

import com.peltato.console.model.ui.NotificationPrefs;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

// Constructor reference used to combine the preference flows into one UI state.
public final class NotificationPrefsCreator extends kotlin.jvm.internal.AdaptedFunctionReference implements Function3 {
    public static final NotificationPrefsCreator FACTORY = new NotificationPrefsCreator(3, NotificationPrefsUiState.class, "<init>(Lcom/peltato/console/model/ui/NotificationPrefs;Z)V");

    public NotificationPrefsCreator(int i, Class cls, String str) {
        super(i, cls, "<init>", str, 4);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object prefsArg, Object flagArg, Object continuationArg) {
        NotificationPrefs p0 = (NotificationPrefs) prefsArg;
        boolean booleanValue = ((Boolean) flagArg).booleanValue();
        // The continuation is never resumed; the constructor call does not suspend, so the state
        // is returned directly.
        Continuation p2 = (Continuation) continuationArg;
        return new NotificationPrefsUiState(p0, booleanValue);
    }
}
