/*
 * Receives values from a flow and writes them into NotificationController, with mode choosing the
 * target field. Mode 0 stores new prefs and reapplies channels. Mode 1 sets the preview switch.
 * Any other mode marks the controller active when the account id is non-empty.
 */
package app.coroutines;

import com.peltato.console.model.ui.NotificationPrefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsCollector implements FlowCollector {
    public final int mode;
    public final NotificationController controller;

    public SettingsCollector(NotificationController notificationController, int i) {
        this.mode = i;
        this.controller = notificationController;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                NotificationPrefs prefs = (NotificationPrefs) obj;
                // Prefs are stored before applyChannels runs, so a message handled meanwhile
                // already decides with the new prefs.
                this.controller.prefs = prefs;
                this.controller.applyChannels(prefs);
                return Unit.INSTANCE;
            case 1:
                this.controller.previewEnabled = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            default:
                String accountId = (String) obj;
                // An empty account id turns the controller off, and notifyMessage then posts
                // nothing.
                this.controller.active = accountId.length() > 0;
                return Unit.INSTANCE;
        }
    }
}
