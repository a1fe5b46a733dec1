/*
 * No-argument action that passes a page notice's action key to a one-argument callback and skips
 * the call when the key is null. Both branches of the type switch do the same thing, so the type
 * does not change the result, and the action returns Unit.
 */
package app.workspace;

import app.avatar.PageNotice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NonNullValueAction implements Function0 {
    public final int type;
    public final PageNotice source;
    public final Function1 action;

    public NonNullValueAction(PageNotice source, Function1 action, int type) {
        this.type = type;
        this.source = source;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // The key is read when invoked, not at construction, so the notice's value at that
                // moment is the one passed on.
                String actionKey = this.source.actionKey;
                if (actionKey != null) {
                    this.action.invoke(actionKey);
                }
                return Unit.INSTANCE;
            }
            default: {
                String actionKey = this.source.actionKey;
                if (actionKey != null) {
                    this.action.invoke(actionKey);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
