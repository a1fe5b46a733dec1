package app.chat;

import android.content.Context;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.j1_2;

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
import java.util.concurrent.Executor;

/**
 * Merged lambdas selected by {@code kind}. Fragment kinds return the owner's factory, falling back
 * to the fragment's own one when the owner provides none.
 */
public final class DispatchLambda extends rb.Lambda implements qb.Function0 {
    /**
     * Kinds 0 to 5, 18 to 28 and default resolve a factory. Kinds 6 to 16 return cb.Unit.INSTANCE,
     * and 17 returns a File.
     */
    public final int kind;
    /**
     * Holds a fragment for the factory kinds, and an executor, lambda, scheduler or Context for
     * the others. Its runtime type must match the cast in the chosen branch.
     */
    public final Object target;
    /**
     * For factory kinds this must be a cb.Lazy whose value is a j1_2 or null. Other kinds cast it
     * to the type their branch names.
     */
    public final Object argument;

    /**
     * Nothing checks that kind, fragment and entry agree, so a mismatch only shows up as a
     * ClassCastException when invoke reaches the cast.
     */
    public DispatchLambda(Object fragment, int kind, Object entry) {
        super(0);
        this.kind = kind;
        this.target = fragment;
        this.argument = entry;
    }

    @Override // qb.Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The owner is resolved on each invoke, not when the lambda is built.
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                // A null owner, or one that is not a k_2, goes straight to the fragment's own
                // factory.
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                // Only a non-null factory from the owner is used; a null from e() also falls back.
                if (factory != null) {
                    return factory;
                }
                // The target is cast only on this fallback path. A target of the wrong fragment
                // type therefore goes unnoticed for as long as the owner supplies a factory.
                f1_2 defaultFactory = ((ScanFragment) target).e();
                return defaultFactory;
            }
            case 1: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((WebSignInFragment) target).e();
                return defaultFactory;
            }
            case 2: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((TicketDetailFragment) target).e();
                return defaultFactory;
            }
            case 3: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((TicketFormFragment) target).e();
                return defaultFactory;
            }
            case 4: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((TicketListFragment) target).e();
                return defaultFactory;
            }
            case 5: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((TicketSentFragment) target).e();
                return defaultFactory;
            }
            // The target must be both an rb.Lambda and a qb.Function1. It receives the holder's N
            // field as read at invoke time, not at construction.
            case 6:
                ((qb.Function1) (rb.Lambda) target).invoke(((rb.s_2) argument).N);
                return cb.Unit.INSTANCE;
            // cb.Unit.INSTANCE is returned as soon as execute returns; whether the task has run by
            // then depends on the executor.
            case 7:
                ((Executor) target).execute(new a0.d_2(null, argument, 16));
                return cb.Unit.INSTANCE;
            // Kinds 8 to 11 post to the executor from f() of a g2.e_2 and return at once. The
            // executor is fetched again on every invoke.
            case 8: {
                g2.e_2 taskScheduler = (g2.e_2) target;
                Executor executor = taskScheduler.f();
                a2.f_2 pendingCallback = (a2.f_2) argument;
                executor.execute(new b0.d_2(taskScheduler, 10, pendingCallback));
                return cb.Unit.INSTANCE;
            }
            case 9: {
                g2.e_2 taskScheduler = (g2.e_2) target;
                Executor executor = taskScheduler.f();
                rb.s_2 contextHolder = (rb.s_2) argument;
                executor.execute(new b0.d_2(taskScheduler, 11, contextHolder));
                return cb.Unit.INSTANCE;
            }
            // Unlike 8, 9 and 11, this kind posts a g2.b_2 rather than a b0.d_2.
            case 10: {
                g2.e_2 taskScheduler = (g2.e_2) target;
                Executor executor = taskScheduler.f();
                b2.b_2 executionTask = (b2.b_2) argument;
                executor.execute(new g2.b_2(taskScheduler, executionTask, 1));
                return cb.Unit.INSTANCE;
            }
            case 11: {
                g2.e_2 taskScheduler = (g2.e_2) target;
                Executor executor = taskScheduler.f();
                b2.c_2 resultTask = (b2.c_2) argument;
                executor.execute(new b0.d_2(taskScheduler, 12, resultTask));
                return cb.Unit.INSTANCE;
            }
            // Kinds 12 to 16 mirror 8 to 11 using the executor from g() of an i2.c_2. Kind 16 adds
            // a b2.d_2 argument.
            case 12: {
                i2.c_2 backgroundScheduler = (i2.c_2) target;
                Executor executor = backgroundScheduler.g();
                a2.f_2 pendingCallback = (a2.f_2) argument;
                executor.execute(new b0.d_2(backgroundScheduler, 14, pendingCallback));
                return cb.Unit.INSTANCE;
            }
            case 13: {
                i2.c_2 backgroundScheduler = (i2.c_2) target;
                Executor executor = backgroundScheduler.g();
                rb.s_2 contextHolder = (rb.s_2) argument;
                executor.execute(new b0.d_2(backgroundScheduler, 15, contextHolder));
                return cb.Unit.INSTANCE;
            }
            case 14: {
                i2.c_2 backgroundScheduler = (i2.c_2) target;
                Executor executor = backgroundScheduler.g();
                b2.b_2 executionTask = (b2.b_2) argument;
                executor.execute(new i2.b_2(backgroundScheduler, executionTask, 1));
                return cb.Unit.INSTANCE;
            }
            case 15: {
                i2.c_2 backgroundScheduler = (i2.c_2) target;
                Executor executor = backgroundScheduler.g();
                b2.c_2 resultTask = (b2.c_2) argument;
                executor.execute(new b0.d_2(backgroundScheduler, 16, resultTask));
                return cb.Unit.INSTANCE;
            }
            case 16: {
                i2.c_2 backgroundScheduler = (i2.c_2) target;
                Executor executor = backgroundScheduler.g();
                b2.d_2 readyTask = (b2.d_2) argument;
                executor.execute(new b0.d_2(backgroundScheduler, 17, readyTask));
                return cb.Unit.INSTANCE;
            }
            case 17: {
                Context context = (Context) target;
                n2.b_2 preferencesFileProvider = (n2.b_2) argument;
                // getClass() throws NullPointerException when the provider is null, so this kind
                // needs a non-null argument.
                preferencesFileProvider.getClass();
                // Joins to "peltato_preferences.preferences_pb".
                String fileName = "peltato_preferences".concat(".preferences_pb");
                rb.Intrinsics.e(fileName, "fileName");
                // Uses the application context's files directory, giving
                // <filesDir>/datastore/peltato_preferences.preferences_pb. Building the File
                // does not create anything on disk.
                return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
            }
            // Kinds 18 to 28 repeat the factory lookup of kinds 0 to 5 for the account fragments.
            case 18: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((AccountDeletedFragment) target).e();
                return defaultFactory;
            }
            case 19: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((AntiPhishingFragment) target).e();
                return defaultFactory;
            }
            case 20: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((AppLockFragment) target).e();
                return defaultFactory;
            }
            case 21: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((AuthenticatorFragment) target).e();
                return defaultFactory;
            }
            case 22: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((AuthenticatorOffFragment) target).e();
                return defaultFactory;
            }
            case 23: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((ChangePasswordFragment) target).e();
                return defaultFactory;
            }
            case 24: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((DeleteAccountFragment) target).e();
                return defaultFactory;
            }
            case 25: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((DeviceDetailFragment) target).e();
                return defaultFactory;
            }
            case 26: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((DevicesFragment) target).e();
                return defaultFactory;
            }
            case 27: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((DisplayNameEditFragment) target).e();
                return defaultFactory;
            }
            case 28: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((EmailChangeFragment) target).e();
                return defaultFactory;
            }
            // Kind 29 and every value outside 0 to 28 end up here and cast the target to
            // ForgotPasswordFragment on the fallback path.
            default: {
                j1_2 owner = (j1_2) ((cb.Lazy) argument).getValue();
                androidx.lifecycle.k_2 factoryOwner = owner instanceof androidx.lifecycle.k_2 ? (androidx.lifecycle.k_2) owner : null;
                f1_2 factory = factoryOwner != null ? factoryOwner.e() : null;
                if (factory != null) {
                    return factory;
                }
                f1_2 defaultFactory = ((ForgotPasswordFragment) target).e();
                return defaultFactory;
            }
        }
    }

    /**
     * Fixes kind 7. Only the executor and callback are stored.
     */
    public DispatchLambda(Executor executor, a2.d_2 handle, Object callback) {
        super(0);
        this.kind = 7;
        this.target = executor;
        this.argument = callback;
    }

    /**
     * Fixes kind 6. The action must also be an rb.Lambda, or this cast throws ClassCastException.
     */
    public DispatchLambda(qb.Function1 action, rb.s_2 contextHolder) {
        super(0);
        this.kind = 6;
        this.target = (rb.Lambda) action;
        this.argument = contextHolder;
    }
}
