/*
 * One click listener class for two controls on `TicketFormFragment`. Case 0 navigates up from the
 * form. Any other case toggles the `MaterialSwitch` inside the binding's `shotField`, so tapping
 * the surrounding row flips the switch.
 */
package app.support;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.presentation.support.TicketFormFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import app.ui.binding.FilterBarBinding;
import androidx.viewbinding.ViewBinding;

public final class TicketFormClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TicketFormFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                break;
            default:
                ViewBinding binding = this.fragment.binding;
                // The binding must still exist, so the click has to arrive while the fragment's
                // view is alive; otherwise this throws.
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
