/*
 * Supplies on demand either a view model store owner or a specific fragment, chosen by a fixed
 * index and a stored owner object. Even indices call the owner's own invoke(): index 0 expects a
 * FragmentOwnerProvider, and indices 2 to 28 expect another FragmentProvider, so chains nest until
 * they reach index 0 or an odd index. Odd indices from 1 to 27, and every index outside 0 to 28,
 * return the owner itself cast to one fragment type. Nothing is cached, so each invoke() repeats
 * the casts and any nested calls.
 */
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

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Even indices unwrap a nested provider as a ViewModelStoreOwner, odd indices return the owning fragment.
public final class FragmentProvider extends Lambda implements Function0 {

    /**
     * Selects the branch in invoke() and is fixed at construction.
     */
    public final int index;
    /**
     * Either a provider to unwrap or the fragment to return, depending on index; it is typed
     * Object so one class can serve every case.
     */
    public final Object owner;

    public FragmentProvider(int index, Object owner) {
        // Arity 0, matching the no-argument Function0 this lambda implements.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Each case casts owner to the type its index expects. A mismatched index and owner fail
        // with ClassCastException when invoke() runs, not when the provider is constructed.
        switch (this.index) {
            case 0:
                // Example: new FragmentProvider(2, new FragmentProvider(0, p)) runs case 2, which
                // calls the inner invoke(); that runs case 0 and returns p.invoke() cast to
                // ViewModelStoreOwner.
                return (ViewModelStoreOwner) ((FragmentOwnerProvider) this.owner).invoke();
            case 1:
                // Odd cases only cast the owner and make no call on it, so they never recurse.
                return (ConnectionsFragment) this.owner;
            case 2:
                // Nested providers recurse. The inner provider's invoke() must return something
                // castable to ViewModelStoreOwner, so its own index has to be one of the even
                // ones.
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 3:
                return (CreateAccountFragment) this.owner;
            case 4:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 5:
                return (OutboundLogFragment) this.owner;
            case 6:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 7:
                return (InboxFragment) this.owner;
            case 8:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 9:
                return (NewChatFragment) this.owner;
            case 10:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 11:
                return (LoginCodeFragment) this.owner;
            case 12:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 13:
                return (LoginFragment) this.owner;
            case 14:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 15:
                return (MainFragment) this.owner;
            case 16:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 17:
                return (AboutFragment) this.owner;
            case 18:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 19:
                return (ApiDocsFragment) this.owner;
            case 20:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 21:
                return (ContactsFragment) this.owner;
            case 22:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 23:
                return (HelpFragment) this.owner;
            case 24:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 25:
                return (HelpPageFragment) this.owner;
            case 26:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            case 27:
                return (NotificationSoundFragment) this.owner;
            case 28:
                return (ViewModelStoreOwner) ((FragmentProvider) this.owner).invoke();
            // Catches 29 and every other unlisted index, negatives included, so an out-of-range
            // index still yields the owner cast to NotificationsFragment.
            default:
                return (NotificationsFragment) this.owner;
        }
    }
}
