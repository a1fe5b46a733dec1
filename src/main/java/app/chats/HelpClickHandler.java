package app.chats;

import android.view.View;

import com.peltato.console.R;
import com.peltato.console.presentation.more.HelpFragment;

/**
 * Indexes 0 to 4 pick a help page or screen. Any other index, including negatives, opens an email
 * to the support address.
 */
public final class HelpClickHandler implements qb.l_2 {

    public final HelpFragment fragment;
    public final int index;

    public HelpClickHandler(HelpFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object obj) {
        HelpFragment helpFragment = this.fragment;
        View view = (View) obj;
        switch (this.index) {
            case 0:
                rb.k_2.e(view, "it");
                // Each help page pairs a path with the string resource used as its title.
                helpFragment.navigateToPage("help", R.string.help_center);
                break;
            case 1:
                rb.k_2.e(view, "it");
                helpFragment.navigateToPage("help/connect-whatsapp", R.string.help_connect);
                break;
            case 2:
                rb.k_2.e(view, "it");
                helpFragment.navigateToPage("help/workspaces", R.string.help_workspaces);
                break;
            case 3:
                rb.k_2.e(view, "it");
                // Both ticket screens are opened with no arguments.
                e0.e_2.n(helpFragment).d(R.id.ticketFormFragment, null, null);
                break;
            case 4:
                rb.k_2.e(view, "it");
                e0.e_2.n(helpFragment).d(R.id.ticketListFragment, null, null);
                break;
            default:
                rb.k_2.e(view, "it");
                c5.a_2.f(helpFragment.Y(), helpFragment.getSupportEmail(), null, null);
                break;
        }
        return cb.l_2.a;
    }
}
