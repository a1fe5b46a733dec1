/*
 * Click handlers for TicketSentFragment's buttons, where index picks the action. Index 0 goes back
 * up the navigation stack; any other value opens the ticket detail for the "id" argument and
 * removes the sent screen from the back stack.
 */
package app.support;

import com.peltato.console.R;
import com.peltato.console.presentation.support.TicketSentFragment;

// Click handlers of TicketSentFragment's buttons.
public final class TicketSentClickListener implements kotlin.jvm.functions.Function1 {
    public final int index;

    public final TicketSentFragment fragment;

    public TicketSentClickListener(TicketSentFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.index) {
            case 0: {
                androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigateUp();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.fragment.app.Fragment baseFragment = this.fragment;
                // The fragment must have arguments or requireArguments throws; with no "id" entry,
                // the click does nothing.
                String id = baseFragment.requireArguments().getString("id");
                if (id != null) {
                    // Pops up to and including the sent screen, so going back from the detail does
                    // not return to it.
                    androidx.navigation.NavOptions options = new androidx.navigation.NavOptions(false, false, com.peltato.console.R.id.ticketSentFragment, true, false, -1, -1, -1, -1);
                    androidx.navigation.fragment.NavHostFragment.findNavController(baseFragment).navigate(com.peltato.console.R.id.ticketDetailFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("ticketId", id)), options);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
