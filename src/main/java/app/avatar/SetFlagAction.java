/*
 * A callback bound to one EventFilterPanel. Each invoke overwrites the panel's allSelected field
 * directly, so calling it repeatedly is harmless and the last call wins.
 */
package app.avatar;

import app.eventfilter.EventFilterPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * Kind 0 sets the panel's flag, any other kind clears it.
 */
public final class SetFlagAction implements Function0 {
    public final int kind;
    public final EventFilterPanel flag;

    public SetFlagAction(EventFilterPanel eventFilterPanel, int i) {
        this.kind = i;
        this.flag = eventFilterPanel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.flag.allSelected = true;
                break;
            default:
                this.flag.allSelected = false;
                break;
        }
        return Unit.INSTANCE;
    }
}
