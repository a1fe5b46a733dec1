/*
 * Supplies a ViewModelProvider.Factory on demand for one of many screen fragments, with the
 * fragment type chosen by an integer index fixed at construction. Each call to invoke resolves the
 * lazily held ViewModelStoreOwner and uses that owner's default factory when it has one. Otherwise
 * it falls back to the fragment's own default factory, after casting the fragment to the screen
 * type the index selects. The index and the fragment must therefore agree. Nothing is cached here:
 * each invoke repeats the lookup, so the result follows whatever factory the owner reports at call
 * time.
 */
package app.account;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import app.ui.base.BaseFragment;
import com.peltato.console.presentation.account.MobileFragment;
import com.peltato.console.presentation.account.ProfileFragment;
import com.peltato.console.presentation.account.SecureAccountFragment;
import com.peltato.console.presentation.account.SecurityFragment;
import com.peltato.console.presentation.account.SignInHistoryFragment;
import com.peltato.console.presentation.account.StepUpFragment;
import com.peltato.console.presentation.chat.ChatFragment;
import com.peltato.console.presentation.chat.MessageInfoFragment;
import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;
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
import com.peltato.console.presentation.more.YouFragment;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function object (arity 0 passed to Lambda), so it can be handed to code that
 * expects a Function0 producing a factory.
 */
public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 23 each pick a specific screen type, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Typed as BaseFragment but cast in invoke to the concrete type the index names; it is used
     * only when the owner offers no factory.
     */
    public final BaseFragment fragment;
    /**
     * Held as Object and cast to Lazy on every invoke; the Lazy must yield a ViewModelStoreOwner,
     * or the cast in invoke throws ClassCastException.
     */
    public final Object viewModelOwnerLazy;

    /**
     * Stores the three arguments without checking them, so an index that does not match the
     * fragment type only shows up later, inside invoke.
     */
    public FragmentViewModelStoreProvider(BaseFragment baseFragment, Lazy lazyValue, int i) {
        super(0);
        this.caseIndex = i;
        this.fragment = baseFragment;
        this.viewModelOwnerLazy = lazyValue;
    }

    @Override
    public final Object invoke() {
        // Dispatches on caseIndex; all 25 branches share one shape and differ only in the fragment
        // type cast on the fallback path.
        switch (this.caseIndex) {
            case 0:
                ViewModelProvider.Factory factory;
                // Calling getValue resolves the Lazy, so the owner is produced on the first invoke
                // and reused after that, per Kotlin's Lazy contract.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                // An owner that does not implement HasDefaultViewModelProviderFactory becomes null
                // here, which routes it to the fragment fallback below.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                // The assignment inside the condition captures the owner's factory so it is
                // returned without a second call; for example, an owner reporting a null factory
                // yields MobileFragment's own factory instead.
                return (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) ? ((MobileFragment) this.fragment).getDefaultViewModelProviderFactory() : factory;
            // Index 1 uses ProfileFragment; because the cast sits only in the fallback branch, a
            // mismatched fragment goes undetected while the owner keeps supplying a factory.
            case 1:
                ViewModelProvider.Factory factory2;
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                return (factoryOwner2 == null || (factory2 = factoryOwner2.getDefaultViewModelProviderFactory()) == null) ? ((ProfileFragment) this.fragment).getDefaultViewModelProviderFactory() : factory2;
            // Index 2 uses SecureAccountFragment; as in every branch, the owner is checked first,
            // so the fragment's factory is not consulted when the owner has one.
            case 2:
                ViewModelProvider.Factory factory3;
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = owner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner3 : null;
                return (factoryOwner3 == null || (factory3 = factoryOwner3.getDefaultViewModelProviderFactory()) == null) ? ((SecureAccountFragment) this.fragment).getDefaultViewModelProviderFactory() : factory3;
            // Index 3 uses SecurityFragment; a null owner also fails the instanceof test and takes
            // the fallback, just like an owner without the interface.
            case 3:
                ViewModelProvider.Factory factory4;
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner4 = owner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner4 : null;
                return (factoryOwner4 == null || (factory4 = factoryOwner4.getDefaultViewModelProviderFactory()) == null) ? ((SecurityFragment) this.fragment).getDefaultViewModelProviderFactory() : factory4;
            // Index 4 uses SignInHistoryFragment; each invoke re-reads the owner's factory, so a
            // factory the owner changes later is picked up on the next call.
            case 4:
                ViewModelProvider.Factory factory5;
                ViewModelStoreOwner owner5 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner5 = owner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner5 : null;
                return (factoryOwner5 == null || (factory5 = factoryOwner5.getDefaultViewModelProviderFactory()) == null) ? ((SignInHistoryFragment) this.fragment).getDefaultViewModelProviderFactory() : factory5;
            // Index 5 uses StepUpFragment; if the Lazy's initializer throws, that exception
            // propagates out of invoke before any fallback is tried.
            case 5:
                ViewModelProvider.Factory factory6;
                ViewModelStoreOwner owner6 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner6 = owner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner6 : null;
                return (factoryOwner6 == null || (factory6 = factoryOwner6.getDefaultViewModelProviderFactory()) == null) ? ((StepUpFragment) this.fragment).getDefaultViewModelProviderFactory() : factory6;
            // Index 6 uses ChatFragment; the ChatFragment cast is reached only when the owner
            // gives no factory.
            case 6:
                ViewModelProvider.Factory factory7;
                ViewModelStoreOwner owner7 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner7 = owner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner7 : null;
                return (factoryOwner7 == null || (factory7 = factoryOwner7.getDefaultViewModelProviderFactory()) == null) ? ((ChatFragment) this.fragment).getDefaultViewModelProviderFactory() : factory7;
            // Index 7 uses MessageInfoFragment; for example, a plain ViewModelStoreOwner with no
            // default-factory interface sends this branch to MessageInfoFragment's factory.
            case 7:
                ViewModelProvider.Factory factory8;
                ViewModelStoreOwner owner8 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner8 = owner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner8 : null;
                return (factoryOwner8 == null || (factory8 = factoryOwner8.getDefaultViewModelProviderFactory()) == null) ? ((MessageInfoFragment) this.fragment).getDefaultViewModelProviderFactory() : factory8;
            // Index 8 uses ChatHistoryFragment; whichever source is chosen, its factory is
            // returned unchanged, with no wrapping added here.
            case 8:
                ViewModelProvider.Factory factory9;
                ViewModelStoreOwner owner9 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner9 = owner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner9 : null;
                return (factoryOwner9 == null || (factory9 = factoryOwner9.getDefaultViewModelProviderFactory()) == null) ? ((ChatHistoryFragment) this.fragment).getDefaultViewModelProviderFactory() : factory9;
            // Index 9 uses ConnectionsFragment; the fragment must really be a ConnectionsFragment
            // for the fallback cast to succeed.
            case 9:
                ViewModelProvider.Factory factory10;
                ViewModelStoreOwner owner10 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner10 = owner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner10 : null;
                return (factoryOwner10 == null || (factory10 = factoryOwner10.getDefaultViewModelProviderFactory()) == null) ? ((ConnectionsFragment) this.fragment).getDefaultViewModelProviderFactory() : factory10;
            // Index 10 uses CreateAccountFragment; the factory comes back typed as Object because
            // invoke implements the untyped Function0 contract.
            case 10:
                ViewModelProvider.Factory factory11;
                ViewModelStoreOwner owner11 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner11 = owner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner11 : null;
                return (factoryOwner11 == null || (factory11 = factoryOwner11.getDefaultViewModelProviderFactory()) == null) ? ((CreateAccountFragment) this.fragment).getDefaultViewModelProviderFactory() : factory11;
            // Index 11 uses OutboundLogFragment; invoke writes no fields, so repeated calls are
            // independent apart from the shared Lazy owner.
            case 11:
                ViewModelProvider.Factory factory12;
                ViewModelStoreOwner owner12 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner12 = owner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner12 : null;
                return (factoryOwner12 == null || (factory12 = factoryOwner12.getDefaultViewModelProviderFactory()) == null) ? ((OutboundLogFragment) this.fragment).getDefaultViewModelProviderFactory() : factory12;
            // Index 12 uses InboxFragment; the owner's factory wins even when InboxFragment
            // supplies its own.
            case 12:
                ViewModelProvider.Factory factory13;
                ViewModelStoreOwner owner13 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner13 = owner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner13 : null;
                return (factoryOwner13 == null || (factory13 = factoryOwner13.getDefaultViewModelProviderFactory()) == null) ? ((InboxFragment) this.fragment).getDefaultViewModelProviderFactory() : factory13;
            // Index 13 uses NewChatFragment and follows the same owner-first lookup.
            case 13:
                ViewModelProvider.Factory factory14;
                ViewModelStoreOwner owner14 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner14 = owner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner14 : null;
                return (factoryOwner14 == null || (factory14 = factoryOwner14.getDefaultViewModelProviderFactory()) == null) ? ((NewChatFragment) this.fragment).getDefaultViewModelProviderFactory() : factory14;
            // Indices 14 and 15 cover the two login-package fragments, with LoginCodeFragment at
            // 14.
            case 14:
                ViewModelProvider.Factory factory15;
                ViewModelStoreOwner owner15 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner15 = owner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner15 : null;
                return (factoryOwner15 == null || (factory15 = factoryOwner15.getDefaultViewModelProviderFactory()) == null) ? ((LoginCodeFragment) this.fragment).getDefaultViewModelProviderFactory() : factory15;
            // Index 15 uses LoginFragment; constructing with 15 and a LoginCodeFragment would fail
            // only on the fallback path.
            case 15:
                ViewModelProvider.Factory factory16;
                ViewModelStoreOwner owner16 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner16 = owner16 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner16 : null;
                return (factoryOwner16 == null || (factory16 = factoryOwner16.getDefaultViewModelProviderFactory()) == null) ? ((LoginFragment) this.fragment).getDefaultViewModelProviderFactory() : factory16;
            // Index 16 uses MainFragment, the only fallback type from the main package.
            case 16:
                ViewModelProvider.Factory factory17;
                ViewModelStoreOwner owner17 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner17 = owner17 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner17 : null;
                return (factoryOwner17 == null || (factory17 = factoryOwner17.getDefaultViewModelProviderFactory()) == null) ? ((MainFragment) this.fragment).getDefaultViewModelProviderFactory() : factory17;
            // Index 17 uses AboutFragment, the first of the more-package fragments that run
            // through to the default branch.
            case 17:
                ViewModelProvider.Factory factory18;
                ViewModelStoreOwner owner18 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner18 = owner18 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner18 : null;
                return (factoryOwner18 == null || (factory18 = factoryOwner18.getDefaultViewModelProviderFactory()) == null) ? ((AboutFragment) this.fragment).getDefaultViewModelProviderFactory() : factory18;
            // Index 18 uses ApiDocsFragment as its fallback type.
            case 18:
                ViewModelProvider.Factory factory19;
                ViewModelStoreOwner owner19 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner19 = owner19 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner19 : null;
                return (factoryOwner19 == null || (factory19 = factoryOwner19.getDefaultViewModelProviderFactory()) == null) ? ((ApiDocsFragment) this.fragment).getDefaultViewModelProviderFactory() : factory19;
            // Index 19 uses ContactsFragment as its fallback type.
            case 19:
                ViewModelProvider.Factory factory20;
                ViewModelStoreOwner owner20 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner20 = owner20 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner20 : null;
                return (factoryOwner20 == null || (factory20 = factoryOwner20.getDefaultViewModelProviderFactory()) == null) ? ((ContactsFragment) this.fragment).getDefaultViewModelProviderFactory() : factory20;
            // Index 20 uses HelpFragment, while index 21 is the separate HelpPageFragment, so the
            // two indices are not interchangeable.
            case 20:
                ViewModelProvider.Factory factory21;
                ViewModelStoreOwner owner21 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner21 = owner21 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner21 : null;
                return (factoryOwner21 == null || (factory21 = factoryOwner21.getDefaultViewModelProviderFactory()) == null) ? ((HelpFragment) this.fragment).getDefaultViewModelProviderFactory() : factory21;
            // Index 21 uses HelpPageFragment; a HelpFragment passed here would fail the cast
            // whenever the fallback runs.
            case 21:
                ViewModelProvider.Factory factory22;
                ViewModelStoreOwner owner22 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner22 = owner22 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner22 : null;
                return (factoryOwner22 == null || (factory22 = factoryOwner22.getDefaultViewModelProviderFactory()) == null) ? ((HelpPageFragment) this.fragment).getDefaultViewModelProviderFactory() : factory22;
            // Index 22 uses NotificationSoundFragment, which is distinct from the
            // NotificationsFragment at index 23.
            case 22:
                ViewModelProvider.Factory factory23;
                ViewModelStoreOwner owner23 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner23 = owner23 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner23 : null;
                return (factoryOwner23 == null || (factory23 = factoryOwner23.getDefaultViewModelProviderFactory()) == null) ? ((NotificationSoundFragment) this.fragment).getDefaultViewModelProviderFactory() : factory23;
            // Index 23 uses NotificationsFragment, the last explicitly numbered case.
            case 23:
                ViewModelProvider.Factory factory24;
                ViewModelStoreOwner owner24 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner24 = owner24 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner24 : null;
                return (factoryOwner24 == null || (factory24 = factoryOwner24.getDefaultViewModelProviderFactory()) == null) ? ((NotificationsFragment) this.fragment).getDefaultViewModelProviderFactory() : factory24;
            // Any index outside 0 to 23, such as 24 or -1, lands here and falls back to
            // YouFragment, so an out-of-range index is not rejected.
            default:
                ViewModelProvider.Factory factory25;
                ViewModelStoreOwner owner25 = (ViewModelStoreOwner) ((Lazy) this.viewModelOwnerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner25 = owner25 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner25 : null;
                return (factoryOwner25 == null || (factory25 = factoryOwner25.getDefaultViewModelProviderFactory()) == null) ? ((YouFragment) this.fragment).getDefaultViewModelProviderFactory() : factory25;
        }
    }
}
