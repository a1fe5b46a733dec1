/*
 * Packs many no-argument ViewModel lookups into one Function0 that reads a ViewModelStoreOwner
 * from a kotlin.Lazy and, depending on an int kind, returns either that owner's ViewModelStore or
 * its default CreationExtras. Even kinds from 0 to 28 return the store, while odd kinds and every
 * kind outside 0 to 28 return the extras, falling back to CreationExtras.Empty.INSTANCE when the
 * owner is not a HasDefaultViewModelProviderFactory. The Lazy is not read until invoke(), so the
 * owner can be supplied after this object is built.
 */
package app.chat;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Merged lambdas selected by {@code kind}: even kinds return {@code h()} of the lazily resolved owner,
 * odd kinds return its {@code f()} extras or {@code androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE} when the owner does not provide them.
 */
public final class ViewModelLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch. Kinds 0, 2 and so on up to 28 ask for the ViewModelStore; kinds 1, 3 and
     * so on up to 27, and any other value, including negative numbers and numbers above 28 whether
     * even or odd, ask for the creation extras, the latter through the default branch.
     */
    public final int kind;
    /**
     * Typed as Object, but the only constructor sets it from a kotlin.Lazy, which is what lets every
     * branch cast it back without a check.
     */
    public final Object source;

    /**
     * Stores the Lazy without reading it, so building this object never runs the Lazy's
     * initializer and never fails on a bad owner; both can only happen on the first invoke().
     */
    public ViewModelLambda(kotlin.Lazy source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    /**
     * The owner is read through getValue on every call. A value that is not a ViewModelStoreOwner throws
     * ClassCastException here, not at construction.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case ends in a return, so nothing falls through, and adjacent cases differ only in
        // which of the two values they return.
        switch (kind) {
            case 0: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                // No null check on this path: if the Lazy yields null, getViewModelStore() throws
                // NullPointerException, whereas the odd kinds return the empty extras for the same
                // null owner.
                return owner.getViewModelStore();
            }
            case 1: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                // instanceof is false for null, so a null owner also takes the androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE fallback
                // instead of throwing.
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                // Example: an owner that is a ViewModelStoreOwner but not a HasDefaultViewModelProviderFactory yields androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE. One that is both
                // yields whatever its getDefaultViewModelCreationExtras() returns, including null.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            // From here on the cases repeat the same two bodies, alternating store and extras;
            // kind 2 is identical to kind 0.
            case 2: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            // Kind 3 is identical to kind 1, including the fallback for a null owner or one that
            // lacks the factory interface.
            case 3: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 4: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 5: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                // Returning the shared CreationExtras.Empty.INSTANCE means a caller gets a
                // non-null object whenever the owner lacks the interface, with no new object made
                // per call.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 6: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 7: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            // The store is asked for on each call rather than cached here, so a later invoke()
            // reads it from the owner again.
            case 8: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 9: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 10: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 11: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 12: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 13: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 14: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            // Example: a Lazy whose value is an owner implementing both interfaces, invoked with
            // kind 15, returns that owner's getDefaultViewModelCreationExtras(); the same Lazy
            // with kind 14 returns its getViewModelStore().
            case 15: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 16: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 17: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 18: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 19: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 20: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 21: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                // A ClassCastException from the owner cast is the only failure these extras kinds
                // can raise on their own, since a null owner and a plain ViewModelStoreOwner both
                // take the fallback.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 22: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 23: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 24: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 25: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            case 26: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            case 27: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
            // Kind 28 is the last store kind; kind 30 or any higher even number does not come here
            // but goes to the default branch and returns extras.
            case 28: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                return owner.getViewModelStore();
            }
            // Catches kind 29 and every unlisted value, so an out-of-range kind does not fail for
            // being out of range and answers with creation extras.
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) source).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
