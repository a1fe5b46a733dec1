/*
 * Supplies view model plumbing from a ViewModelStoreOwner held in a Lazy: invoking it resolves the
 * Lazy and returns either the owner's ViewModelStore or its default CreationExtras. The switch has
 * 26 branches that form 13 identical pairs, so picking one pair over another changes only the
 * stored kind, never the result. Nothing is cached here; each call asks the Lazy again, and the
 * Lazy decides when the owner is actually created.
 */
package app.inbox;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Even kinds give the owner's view model store, odd kinds its default creation extras
public final class ViewModelStateProvider extends Lambda implements Function0 {
    /**
     * Picks a branch on every invoke; only 0 to 24 match an explicit case, and every other value
     * goes to default.
     */
    public final int kind;
    /**
     * Typed as Object, but the constructor only ever stores a Lazy; every branch casts it back to
     * Lazy and its value to ViewModelStoreOwner, so a Lazy that yields anything else throws
     * ClassCastException only when invoked.
     */
    public final Object $storeProvider;

    public ViewModelStateProvider(Lazy lazyValue, int i) {
        // Arity 0 matches Function0.invoke, which takes no arguments.
        super(0);
        this.kind = i;
        this.$storeProvider = lazyValue;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Resolving the Lazy here rather than in the constructor defers creating the owner
                // until the store is first requested.
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                // Owners that do not implement HasDefaultViewModelProviderFactory have no default
                // extras, so the code falls back to CreationExtras.Empty instead of failing;
                // owners that do implement it supply their own extras.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                // invoke returns Object, so callers must cast the result: a ViewModelStore from
                // the store branches, a CreationExtras from the extras branches.
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Kind 2 repeats kind 0 line for line; each even kind up to 24 is this same store
            // lookup.
            case 2:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 3:
                // The instanceof test runs again on every call, so the owner's type is checked per
                // invocation rather than once at construction.
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner2 : null;
                return hasDefaultViewModelProviderFactory2 != null ? hasDefaultViewModelProviderFactory2.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner viewModelStoreOwner3 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory3 = viewModelStoreOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner3 : null;
                return hasDefaultViewModelProviderFactory3 != null ? hasDefaultViewModelProviderFactory3.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 6:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 7:
                ViewModelStoreOwner viewModelStoreOwner4 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory4 = viewModelStoreOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner4 : null;
                return hasDefaultViewModelProviderFactory4 != null ? hasDefaultViewModelProviderFactory4.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Each branch is a separate copy, so a change to the store or extras logic must be
            // repeated in all thirteen pairs to keep the kinds consistent with each other.
            case 8:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 9:
                ViewModelStoreOwner viewModelStoreOwner5 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory5 = viewModelStoreOwner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner5 : null;
                return hasDefaultViewModelProviderFactory5 != null ? hasDefaultViewModelProviderFactory5.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 10:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 11:
                ViewModelStoreOwner viewModelStoreOwner6 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory6 = viewModelStoreOwner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner6 : null;
                return hasDefaultViewModelProviderFactory6 != null ? hasDefaultViewModelProviderFactory6.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 12:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            // Kind 13 behaves exactly like kind 1: resolve the owner, then return its default
            // extras or Empty.
            case 13:
                ViewModelStoreOwner viewModelStoreOwner7 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory7 = viewModelStoreOwner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner7 : null;
                return hasDefaultViewModelProviderFactory7 != null ? hasDefaultViewModelProviderFactory7.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 14:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 15:
                ViewModelStoreOwner viewModelStoreOwner8 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory8 = viewModelStoreOwner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner8 : null;
                return hasDefaultViewModelProviderFactory8 != null ? hasDefaultViewModelProviderFactory8.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 16:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 17:
                ViewModelStoreOwner viewModelStoreOwner9 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory9 = viewModelStoreOwner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner9 : null;
                return hasDefaultViewModelProviderFactory9 != null ? hasDefaultViewModelProviderFactory9.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 18:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 19:
                ViewModelStoreOwner viewModelStoreOwner10 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory10 = viewModelStoreOwner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner10 : null;
                return hasDefaultViewModelProviderFactory10 != null ? hasDefaultViewModelProviderFactory10.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 20:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 21:
                ViewModelStoreOwner viewModelStoreOwner11 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory11 = viewModelStoreOwner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner11 : null;
                return hasDefaultViewModelProviderFactory11 != null ? hasDefaultViewModelProviderFactory11.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 22:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            case 23:
                ViewModelStoreOwner viewModelStoreOwner12 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory12 = viewModelStoreOwner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner12 : null;
                return hasDefaultViewModelProviderFactory12 != null ? hasDefaultViewModelProviderFactory12.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Kind 24 is the last explicit even case; any even kind beyond it falls to default.
            case 24:
                return ((ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue()).getViewModelStore();
            // Default catches kind 25 and every value without a case, including negatives and even
            // values above 24. Example: kind 26 or kind -2 returns creation extras, not the view
            // model store.
            default:
                ViewModelStoreOwner viewModelStoreOwner13 = (ViewModelStoreOwner) ((Lazy) this.$storeProvider).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory13 = viewModelStoreOwner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner13 : null;
                return hasDefaultViewModelProviderFactory13 != null ? hasDefaultViewModelProviderFactory13.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
