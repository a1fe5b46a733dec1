package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.CommandSettingsFragment;

/** Hilt base class for {@link CommandSettingsFragment}. */
public abstract class InjectableSheetFragment extends WorkspaceBaseFragment2 implements oa.b_2 {
    public boolean contextInjectable = false;
    public boolean injected0 = false;
    public ma.h_2 componentManager;
    public volatile ma.f_2 generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * Legacy Activity overload: it sets mCalled directly rather than calling super. An existing
     * wrapper must wrap this same Activity, otherwise the check fails with the message below.
     */
    @Override public final void onAttach(Activity activity) {
        mCalled = true;
        ma.h_2 manager = componentManager;
        String layout;
        layout = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        Activity actual = activity;
        sc.d_2.h(manager == null || ma.f_2.c(manager) == actual, layout);
        initComponentManager();
        // The flag stops a second injection when both onAttach overloads are called.
        if (!injected0) {
            this.injected0 = true;
            CommandSettingsInjector injector = (CommandSettingsInjector) b();
            CommandSettingsFragment fragment = (CommandSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected0) {
            this.injected0 = true;
            CommandSettingsInjector injector = (CommandSettingsInjector) b();
            CommandSettingsFragment fragment = (CommandSettingsFragment) this;
            injector.getClass();
        }
    }

    /**
     * Created once from the base context available at first call. Later calls reuse it even if
     * that context changes.
     */
    public final void initComponentManager() {
        ma.h_2 manager = componentManager;
        if (manager == null) {
            Context superCtx = super.getContext();
            this.componentManager = new ma.h_2(superCtx, this);
            this.contextInjectable = d7.b_2.t(super.getContext());
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle args) {
        LayoutInflater target = super.onGetLayoutInflater(args);
        // Inflated views get the wrapped context through this cloned inflater.
        return target.cloneInContext(new ma.h_2(target, this));
    }

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly
     * constructed manager.
     */
    @Override public final Object b() {
        if (generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) generatedComponentManager = new ma.f_2(this);
            }
        }
        return generatedComponentManager.b();
    }

    @Override public final androidx.lifecycle.f1_2 getDefaultViewModelProviderFactory() {
        return e0.e_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Null only when there is no base context and it was not flagged injectable. Every other case
     * returns the wrapper instead of the base context.
     */
    @Override public final Context getContext() {
        if (super.getContext() == null && !contextInjectable) return null;
        initComponentManager();
        return componentManager;
    }
}
