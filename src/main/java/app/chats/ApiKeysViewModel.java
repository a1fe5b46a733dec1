/*
 * Builds notification preference UI state from two flows of the source and runs caller work on the
 * view-model scope. state combines prefsFlow and enabledFlow through NotificationPrefsCreator, so
 * each pair of latest values becomes a NotificationPrefsUiState. It holds null until both flows
 * have emitted. dispatch launches a function as a coroutine.
 */
package app.chats;

import app.avatar.SendViewModel;
import app.chat.SuspendTask;
import app.support2.NotificationPrefsSource;
import kotlin.jvm.functions.Function1;

public final class ApiKeysViewModel extends SendViewModel {
    public final NotificationPrefsSource repository;
    public final kotlinx.coroutines.flow.StateFlow state;

    public ApiKeysViewModel(NotificationPrefsSource source) {
        this.repository = source;
        kotlinx.coroutines.flow.Flow flow = source.prefsFlow;
        kotlinx.coroutines.flow.Flow flow2 = source.enabledFlow;
        NotificationPrefsCreator notificationPrefsCreator = NotificationPrefsCreator.FACTORY;
        // Eager sharing starts collecting at construction and keeps going for the scope's
        // lifetime, even with no observers.
        this.state = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(flow, flow2, notificationPrefsCreator), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), null);
    }

    /**
     * The function is wrapped in SuspendTask and launched with default start, so it is cancelled
     * along with the view-model scope.
     */
    public final void dispatch(Function1 function1) {
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendTask(function1, null));
    }
}
