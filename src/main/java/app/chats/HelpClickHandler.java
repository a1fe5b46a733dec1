/*
 * Handles clicks on the help screen's rows, with index choosing the destination. Indexes 0 to 2
 * open help pages by path with a title string, 3 and 4 navigate to the ticket form and ticket
 * list, and any other index passes the fragment's support email to c5.a_2.f. Every branch first
 * checks that the clicked view is non-null.
 */
package app.chats;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.more.HelpFragment;

public final class HelpClickHandler implements kotlin.jvm.functions.Function1 {

    public final HelpFragment fragment;
    public final int index;

    public HelpClickHandler(HelpFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        HelpFragment helpFragment = this.fragment;
        View view = (View) obj;
        // Indexes above 4 all share the default branch, not only 5.
        switch (this.index) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                helpFragment.navigateToPage("help", R.string.help_center);
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                helpFragment.navigateToPage("help/connect-whatsapp", R.string.help_connect);
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                helpFragment.navigateToPage("help/workspaces", R.string.help_workspaces);
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                // These navigate through the fragment's NavController with no arguments or
                // options.
                androidx.navigation.fragment.NavHostFragment.findNavController(helpFragment).navigate(R.id.ticketFormFragment, null, null);
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                androidx.navigation.fragment.NavHostFragment.findNavController(helpFragment).navigate(R.id.ticketListFragment, null, null);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                c5.a_2.f(helpFragment.requireContext(), helpFragment.getSupportEmail(), null, null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
