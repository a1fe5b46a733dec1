/*
 * Receives values from two flows on the change password screen, with $r8$classId choosing the
 * reaction. Id 0 passes each UiEvent to handleEffect and leaves the screen after a "password"
 * result; any other id asks the fragment to recompute its submit state.
 */
package app.account;

import com.peltato.console.presentation.account.ChangePasswordFragment;

import app.avatar.ChatUtilsKt;
import app.avatar.UiEvent;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

// Collects either UI events or field validity for the change password screen, chosen by $r8$classId.
public final class ChangePasswordStateCollector implements FlowCollector {
    public final int $r8$classId;
    public final ChangePasswordFragment fragment;

    public ChangePasswordStateCollector(ChangePasswordFragment changePasswordFragment, int classId) {
        this.$r8$classId = classId;
        this.fragment = changePasswordFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                // The result of handleEffect is compared with the string "password" in a null-safe
                // way, so any other result, including null, keeps the fragment on screen.
                if (Intrinsics.areEqual(ChatUtilsKt.handleEffect(this.fragment, (UiEvent) obj), "password")) {
                    NavHostFragment.findNavController(this.fragment).navigateUp();
                }
                return Unit.INSTANCE;
            default:
                // The emitted value itself is never read; only the fragment is passed on.
                ChangePasswordFragment.updateSubmitEnabled(this.fragment);
                return Unit.INSTANCE;
        }
    }
}
