package app.support;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.presentation.support.TicketFormFragment;

import app.intrinsics.Intrinsics;
import app.nav.ChatNotifier;
import app.ui.binding.FilterBarBinding;
import app.viewbinding.ViewBinding;

/**
 * Click handler for TicketFormFragment. Case 0 navigates up; any other index toggles the switch.
 */
public final class TicketFormClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TicketFormFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                ChatNotifier.navController(this.fragment).navigateUp();
                break;
            default:
                ViewBinding binding = this.fragment.binding;
                // Throws if the binding is null, which happens when the fragment's view is not
                // present.
                Intrinsics.checkNotNull(binding);
                ((MaterialSwitch) ((FilterBarBinding) binding).shotField.switchView).toggle();
                break;
        }
    }

    public TicketFormClickListener(TicketFormFragment ticketFormFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = ticketFormFragment;
    }
}
