package app.chats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A click (the view clicked) that runs [action], as the broadcast result page binds its "New
 * broadcast" button (BroadcastClickHandler).
 */
public final class Outcome implements Function1 {
    public final int kind;
    public final Function0 action;

    public Outcome(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object view) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
