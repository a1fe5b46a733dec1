/*
 * Connects the help page fragment to Hilt. injectIfNeeded builds a Hilt context wrapper once, and
 * getContext and the layout inflater hand it out. generatedComponent builds a
 * FragmentComponentManager lazily under a lock, and the first attach looks up the fragment's
 * component from it. ViewModels come through Hilt's fragment factory. The Context attach overload
 * also copies the arguments into S.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.HelpPageFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HelpPageHiltBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by injectIfNeeded from the base context. onAttach(Activity) compares the
     * activity behind it with the new one and refuses an attach to a different activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * It is volatile so the unlocked null check in generatedComponent() sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read by getContext: when true, the wrapper is still returned after the base context has gone
     * null.
     */
    public boolean needsRetainedContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The fragment's navigation arguments ("title", "path"), as HelpPageFragment reads them; taken
     * from getArguments() when the fragment attaches, since arguments are set before that.
     */
    public Bundle S;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Both onAttach overloads share this flag, so when both run for one attach only the first
        // does the component lookup.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast throws ClassCastException if the component does not implement
        // HelpPageFragmentInjector.
        HelpPageFragmentInjector injector = (HelpPageFragmentInjector) generatedComponent();
        HelpPageFragment helpPageFragment = (HelpPageFragment) this;
        // only checks that the component is present; nothing is injected
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.S = getArguments();
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        HelpPageFragmentInjector injector = (HelpPageFragmentInjector) generatedComponent();
        HelpPageFragment helpPageFragment = (HelpPageFragment) this;
        // only checks that the component is present; nothing is injected
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapped context means views inflated for this fragment get
        // the Hilt context rather than the plain host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager is set, and the
        // inner test keeps two racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsRetainedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment normally reports a null context; only with needsRetainedContext set
        // does it keep handing out the wrapper.
        if (super.getContext() == null && !this.needsRetainedContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }
}
