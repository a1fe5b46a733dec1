package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.CommandEditFragment;

/** Hilt base class for {@link CommandEditFragment}. */
public abstract class InjectableFragment3 extends WorkspaceDetailFragment implements oa.b_2 {
    public boolean contextInjectable = false;
    public boolean injected0 = false;
    public ma.h_2 componentManager;
    public volatile ma.f_2 generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * This is the legacy Activity overload. It sets mCalled itself instead of calling super. If a
     * wrapper already exists, it must wrap this same Activity, or the check fails with the message
     * below.
     */
    @Override public final void onAttach(Activity activity) {
        mCalled = true;
        ma.h_2 manager = componentManager;
        String layout;
        layout = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        Activity actual = activity;
        sc.d_2.h(manager == null || ma.f_2.c(manager) == actual, layout);
        initComponentManager();
        // Both onAttach overloads can run, and injected0 makes injection happen only once.
        if (!injected0) {
            this.injected0 = true;
            CommandEditInjector injector = (CommandEditInjector) b();
            CommandEditFragment fragment = (CommandEditFragment) this;
            injector.getClass();
        }
    }

    /**
     * The wrapper is built from the base context only the first time. Later calls keep the
     * existing one.
     */
    public final void initComponentManager() {
        ma.h_2 manager = componentManager;
        if (manager == null) {
            Context superCtx = super.getContext();
            this.componentManager = new ma.h_2(superCtx, this);
            this.contextInjectable = d7.b_2.t(super.getContext());
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected0) {
            this.injected0 = true;
            CommandEditInjector injector = (CommandEditInjector) b();
            CommandEditFragment fragment = (CommandEditFragment) this;
            injector.getClass();
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle args) {
        LayoutInflater target = super.onGetLayoutInflater(args);
        // Cloning with a wrapper means views inflated by this fragment see the wrapped context.
        return target.cloneInContext(new ma.h_2(target, this));
    }

    /**
     * Double-checked locking, which relies on the volatile field so other threads never see a
     * half-built manager.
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
     * Returns null only when there is no base context and it was not flagged injectable. Otherwise
     * it returns the wrapper, never the raw base context.
     */
    @Override public final Context getContext() {
        if (super.getContext() == null && !contextInjectable) return null;
        initComponentManager();
        return componentManager;
    }
}
