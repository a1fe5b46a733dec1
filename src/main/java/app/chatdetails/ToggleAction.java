/*
 * Runs a toggle action on a fragment when invoked, chosen by the index given at construction and
 * using a flag captured when the action was built. Index 0 treats the target as a
 * ChatDetailsFragment and toggles muting. Any other index treats it as an InboxFragment and may
 * scroll its list back to the top. A target whose type does not match the index fails the cast
 * with ClassCastException.
 */
package app.chatdetails;

import androidx.viewbinding.ViewBinding;

import app.chat3.ActionSheets;
import app.ui.base.BaseFragment;

import app.ui.binding.InboxFragmentBinding;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.inbox.InboxFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleAction implements Function0 {
    
    public final int index;
    
    public final boolean enabled;
    
    public final BaseFragment target;

    public ToggleAction(boolean enabled, BaseFragment target, int index) {
        this.index = index;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BaseFragment target = this.target;
        boolean enabled = this.enabled;
        switch(this.index) {
            case 0: {
            ChatDetailsFragment fragment = (ChatDetailsFragment)target;
            // When the flag is set, the mute is cleared at once by passing null; otherwise the
            // user picks a duration in the mute sheet, and ChatDetailsCallback with index 2
            // applies it.
            if (enabled) {
                fragment.getViewModel().applyMute(null);
            } else {
                ActionSheets.instance.showMuteSheet(fragment.requireContext(), new ChatDetailsCallback(fragment, 2));
            }
            return unit;
            }
            default: {
            InboxFragment fragment = (InboxFragment)target;
            List filters = InboxFragment.inboxFilters;
            // Scrolls only when the flag is set and the inbox's pendingScroll is non-null;
            // scrollToPosition jumps to the top without animating.
            if (enabled && fragment.pendingScroll != null) {
                ViewBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((InboxFragmentBinding)binding).recyclerView.scrollToPosition(0);
            }
            return unit;
            }
        }
    }
}
