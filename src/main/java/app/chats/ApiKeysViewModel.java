package app.chats;

import app.avatar.SendViewModel;
import app.chat.SuspendTask;
import app.support2.NotificationPrefsSource;
import qb.Function1;

public final class ApiKeysViewModel extends SendViewModel {
    public final NotificationPrefsSource repository;
    public final dc.d0_2 state;

    public ApiKeysViewModel(NotificationPrefsSource source) {
        this.repository = source;
        dc.g_2 flow = source.prefsFlow;
        dc.g_2 flow2 = source.enabledFlow;
        NotificationPrefsCreator notificationPrefsCreator = NotificationPrefsCreator.FACTORY;
        // Merges the prefs flow and the enabled flow into one state through the constructor
        // reference. The state lives as long as the view model's scope.
        this.state = dc.j0_2.n(new dc.a0_2(flow, flow2, notificationPrefsCreator), androidx.lifecycle.w0_2.f(this), null);
    }

    public final void dispatch(Function1 function1) {
        // Runs the function as a task in the view model's scope.
        ac.z_2.p(androidx.lifecycle.w0_2.f(this), null, new SuspendTask(function1, null), 3);
    }
}
