/*
 * Supplies, per kind, either a ViewModelProvider.Factory for a screen's view model, a forwarded
 * call to a held one-argument function, or the File where the preferences DataStore lives. Factory
 * kinds read a lazily resolved store owner, use the owner's default factory when it is a
 * HasDefaultViewModelProviderFactory that returns one, and otherwise fall back to the target
 * fragment's own default factory. Kind 6 is built through the two-argument constructor and passes
 * the holder's current element to the function. Kind 17 treats target as a Context and argument
 * only as a required non-null value. Any kind without its own case takes the default branch, which
 * expects a ForgotPasswordFragment target.
 */
package app.chat;


import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.peltato.console.presentation.account.AccountDeletedFragment;
import com.peltato.console.presentation.account.AntiPhishingFragment;
import com.peltato.console.presentation.account.AppLockFragment;
import com.peltato.console.presentation.account.AuthenticatorFragment;
import com.peltato.console.presentation.account.AuthenticatorOffFragment;
import com.peltato.console.presentation.account.ChangePasswordFragment;
import com.peltato.console.presentation.account.DeleteAccountFragment;
import com.peltato.console.presentation.account.DeviceDetailFragment;
import com.peltato.console.presentation.account.DevicesFragment;
import com.peltato.console.presentation.account.DisplayNameEditFragment;
import com.peltato.console.presentation.account.EmailChangeFragment;
import com.peltato.console.presentation.account.ForgotPasswordFragment;
import com.peltato.console.presentation.scan.ScanFragment;
import com.peltato.console.presentation.scan.WebSignInFragment;
import com.peltato.console.presentation.support.TicketDetailFragment;
import com.peltato.console.presentation.support.TicketFormFragment;
import com.peltato.console.presentation.support.TicketListFragment;
import com.peltato.console.presentation.support.TicketSentFragment;

import java.io.File;

/**
 * The app's part of src/main/java/app/chat/DispatchLambda.java: the view-model factory producers of
 * the scan, web sign-in, ticket and account screens (kinds 0-5, 18-28 and the default), kind 6 and
 * the DataStore file of kind 17. The original's kinds 7-16 are copies of library internals
 * (executor hand-offs of obfuscated library schedulers: a0.d_2, b0.d_2, g2.*, i2.*, a2.f_2, b2.*)
 * that no library exposes; they fall into the default branch here. The original stays in the tree,
 * out of the build.
 */
/**
 * Merged lambdas selected by {@code kind}. Fragment kinds return the owner's factory, falling back
 * to the fragment's own one when the owner provides none.
 */
public final class DispatchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Kinds 0 to 5, 18 to 28 and default resolve a factory. Kinds 6 to 16 return kotlin.Unit.INSTANCE,
     * and 17 returns a File.
     */
    public final int kind;
    /**
     * Holds a fragment for factory kinds, a Function1 for kind 6, or a Context for kind 17. Each
     * branch casts it to the type it needs, so a target that does not match its kind throws
     * ClassCastException only when invoke reaches that cast.
     */
    public final Object target;
    /**
     * For factory kinds this must be a kotlin.Lazy whose value is a ViewModelStoreOwner or null. Other kinds cast it
     * to the type their branch names.
     */
    public final Object argument;

    /**
     * Takes the kind between the target and the argument. Nothing is checked here, so a mismatched
     * combination of kind, target and argument shows up only when invoke runs.
     */
    public DispatchLambda(Object fragment, int kind, Object entry) {
        // Arity 0 matches Function0, whose invoke takes no parameters.
        super(0);
        this.kind = kind;
        this.target = fragment;
        this.argument = entry;
    }

    /**
     * Each call reads the Lazy's value again and repeats the lookup. No result is cached in this
     * object, so repeated calls may return different factories if the owner's factory changes.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            // Scan screen: an owner factory wins over the fragment's own one, and the fragment is
            // only cast when that fallback is reached.
            case 0: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                // A null owner, or one that is not a HasDefaultViewModelProviderFactory, goes straight to the fragment's own
                // factory.
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                // Only a non-null factory from the owner is used; a null from getDefaultViewModelProviderFactory() also falls back.
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((ScanFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Web sign-in screen, resolved the same way. If the lazy owner is null, the instanceof
            // test fails and the fragment's factory is used.
            case 1: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((WebSignInFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Ticket detail screen. If getValue on the Lazy throws, the exception propagates out
            // of invoke unchanged.
            case 2: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((TicketDetailFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Ticket form screen. Because the fragment is cast only on the fallback path, a wrong
            // target type goes unnoticed as long as the owner supplies a factory.
            case 3: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((TicketFormFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Ticket list screen, with the same owner-first order and fragment fallback.
            case 4: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((TicketListFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Ticket sent screen. An owner that is a ViewModelStoreOwner but not a
            // HasDefaultViewModelProviderFactory falls straight through to the fragment.
            case 5: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((TicketSentFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // The target must be both a Lambda and a Function1. It receives the holder's element
            // field as read at invoke time, not at construction.
            case 6:
                ((kotlin.jvm.functions.Function1) (kotlin.jvm.internal.Lambda) target).invoke(((kotlin.jvm.internal.Ref.ObjectRef) argument).element);
                return kotlin.Unit.INSTANCE;
            // Returns the preferences file location, built from the given Context and a fixed
            // name. Nothing is read or created on disk.
            case 17: {
                // Going through getApplicationContext means every Context of the same app yields
                // the same File.
                Context context = (Context) target;
                // The original casts the argument to the DataStore's internal file-provider type
                // (an obfuscated library class); only its non-null check is used.
                Object preferencesFileProvider = argument;
                // A null argument throws NullPointerException here, before any path is built.
                preferencesFileProvider.getClass();
                // Joins to "peltato_preferences.preferences_pb".
                String fileName = "peltato_preferences".concat(".preferences_pb");
                // Cannot throw here, because concat always returns a non-null String.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
                // Uses the application context's files directory, giving
                // <filesDir>/datastore/peltato_preferences.preferences_pb. Building the File
                // does not create anything on disk.
                return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
            }
            // Account-deleted screen: owner factory first, otherwise the fragment's default
            // factory.
            case 18: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((AccountDeletedFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Anti-phishing screen, resolved with the same two-step lookup.
            case 19: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((AntiPhishingFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // App-lock screen. Returning the owner's factory means the view model is created the
            // way the owner's factory creates it, not by the fragment's own factory.
            case 20: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((AppLockFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Authenticator setup screen, with the same owner-first rule.
            case 21: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((AuthenticatorFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Authenticator-off screen, with the same owner-first rule.
            case 22: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((AuthenticatorOffFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Change-password screen: the fragment's factory is used only when the owner provides
            // none.
            case 23: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((ChangePasswordFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Delete-account screen, resolved the same way.
            case 24: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((DeleteAccountFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Device detail screen, resolved the same way.
            case 25: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((DeviceDetailFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Device list screen, resolved the same way.
            case 26: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((DevicesFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Display-name edit screen, resolved the same way.
            case 27: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((DisplayNameEditFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Email change screen. This is the last explicit factory kind; any higher or unlisted
            // kind falls to the default below.
            case 28: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((EmailChangeFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
            // Catches every kind that has no case above. It expects a Lazy argument and a
            // ForgotPasswordFragment target, so any other kind reaching here fails with
            // ClassCastException unless the owner returns a factory first.
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                }
                ViewModelProvider.Factory defaultFactory = ((ForgotPasswordFragment) target).getDefaultViewModelProviderFactory();
                return defaultFactory;
            }
        }
    }

    /**
     * Fixes kind 6. The action must also be an kotlin.jvm.internal.Lambda, or this cast throws ClassCastException.
     */
    public DispatchLambda(kotlin.jvm.functions.Function1 action, kotlin.jvm.internal.Ref.ObjectRef contextHolder) {
        // Sets up the same zero-argument lambda as the main constructor but fixes the kind to 6.
        super(0);
        this.kind = 6;
        this.target = (kotlin.jvm.internal.Lambda) action;
        // The holder itself is stored, not its element, so a value written to element after
        // construction is the one passed on at invoke.
        this.argument = contextHolder;
    }
}
