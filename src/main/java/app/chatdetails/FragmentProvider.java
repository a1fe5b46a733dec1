package app.chatdetails;

import com.peltato.console.presentation.connections.ConnectionsFragment;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import com.peltato.console.presentation.inbox.InboxFragment;
import com.peltato.console.presentation.inbox.NewChatFragment;
import com.peltato.console.presentation.login.LoginCodeFragment;
import com.peltato.console.presentation.login.LoginFragment;
import com.peltato.console.presentation.main.MainFragment;
import com.peltato.console.presentation.more.AboutFragment;
import com.peltato.console.presentation.more.ApiDocsFragment;
import com.peltato.console.presentation.more.ContactsFragment;
import com.peltato.console.presentation.more.HelpFragment;
import com.peltato.console.presentation.more.HelpPageFragment;
import com.peltato.console.presentation.more.NotificationSoundFragment;
import com.peltato.console.presentation.more.NotificationsFragment;

import app.account.FragmentOwnerProvider;

// Even indices unwrap a nested provider as a ViewModelStoreOwner, odd indices return the owning fragment.
public final class FragmentProvider extends rb.l_2 implements qb.a_2 {

    public final int index;
    public final Object owner;

    public FragmentProvider(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        // Each case casts owner to the type its index expects. A mismatched index and owner fail
        // with ClassCastException when a() runs, not when the provider is constructed.
        switch (this.index) {
            case 0:
                // Index 0 is the only even index whose owner is a FragmentOwnerProvider. Every
                // other even index expects another FragmentProvider as owner.
                return (androidx.lifecycle.j1_2) ((FragmentOwnerProvider) this.owner).a();
            case 1:
                return (ConnectionsFragment) this.owner;
            case 2:
                // Nested providers recurse. The inner provider's a() must return something
                // castable to androidx.lifecycle.j1_2, so its own index has to be one of the even
                // ones.
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 3:
                return (CreateAccountFragment) this.owner;
            case 4:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 5:
                return (OutboundLogFragment) this.owner;
            case 6:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 7:
                return (InboxFragment) this.owner;
            case 8:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 9:
                return (NewChatFragment) this.owner;
            case 10:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 11:
                return (LoginCodeFragment) this.owner;
            case 12:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 13:
                return (LoginFragment) this.owner;
            case 14:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 15:
                return (MainFragment) this.owner;
            case 16:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 17:
                return (AboutFragment) this.owner;
            case 18:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 19:
                return (ApiDocsFragment) this.owner;
            case 20:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 21:
                return (ContactsFragment) this.owner;
            case 22:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 23:
                return (HelpFragment) this.owner;
            case 24:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 25:
                return (HelpPageFragment) this.owner;
            case 26:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            case 27:
                return (NotificationSoundFragment) this.owner;
            case 28:
                return (androidx.lifecycle.j1_2) ((FragmentProvider) this.owner).a();
            // Index 29 and above, and any negative index, land here. An unlisted index therefore
            // treats owner as a NotificationsFragment.
            default:
                return (NotificationsFragment) this.owner;
        }
    }
}
