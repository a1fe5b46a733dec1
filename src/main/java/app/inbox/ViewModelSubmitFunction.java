/*
 * Function reference of three arguments bound to an InboxViewModel receiver: invoke takes two
 * non-null strings and a list and starts group creation in that view model unless one is already
 * in progress. The in-progress flag lives in the view model's snapshotState, which invoke reads,
 * updates through a compare-and-set loop and then leaves to a coroutine launched in the view model
 * scope. submit is a typed entry point that forwards to invoke.
 */
package app.inbox;

import java.util.List;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelSubmitFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {

    /**
     * The receiver must be an InboxViewModel, because invoke casts it back on every call.
     */
    public ViewModelSubmitFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        String str = (String) o;
        String str2 = (String) o1;
        List list = (List) o2;
        Intrinsics.checkNotNullParameter(str, "p0");
        Intrinsics.checkNotNullParameter(str2, "p1");
        Intrinsics.checkNotNullParameter(list, "p2");
        InboxViewModel inboxViewModel = (InboxViewModel) this.receiver;
        // getClass() on a null receiver throws NullPointerException before any state is touched.
        inboxViewModel.getClass();
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = inboxViewModel.snapshotState;
        // When creating is already true the call returns Unit with no state change and no
        // coroutine, so a repeated submit while one is pending is dropped.
        if (!((CreateGroupUi) mutableStateFlow.getValue()).creating) {
            // Marks the state as creating, retrying until the compare-and-set succeeds
            Object value;
            while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), CreateGroupUi.copy((CreateGroupUi) value, false, true, null, 1))) {
            }
            // The coroutine gets the view model together with both strings and the list, and runs
            // in viewModelScope, so it is cancelled when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(inboxViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new androidx.lifecycle.m0_2(inboxViewModel, str, str2, list, null, 9));
        }
        return Unit.INSTANCE;
    }

    /** Creates the group (the create check's name for {@link #invoke}). */
    public final void submit(String accountId, String subject, List participants) {
        // Parameters map in order onto p0, p1 and p2, and invoke's Unit result is discarded.
        invoke(accountId, subject, participants);
    }
}
