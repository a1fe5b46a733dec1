/*
 * Connects the about screen's fragment base to Hilt's fragment component. The first attach calls
 * ensureComponent to wrap the host context, and both onAttach overloads fetch the generated
 * component once, guarded by injectionDone. The component manager is created lazily under a lock.
 * getContext and onGetLayoutInflater return component-aware contexts, and the view-model factory
 * is Hilt's fragment factory layered over the default one. After initialization, onFirstLoad runs.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.AboutFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;

public abstract class HiltAboutFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper contextWrapper;
    /**
     * volatile makes the manager written inside the lock visible to threads that read it outside
     * the lock in generatedComponent.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Set in ensureComponent from FragmentGetContextFix; when true, getContext keeps returning the
     * wrapper after the fragment's own context becomes null.
     */
    public boolean disableGetContext = false;
    public final Object componentLock = new Object();
    /**
     * Flipped before the component is fetched, so later attaches skip this step.
     */
    public boolean injectionDone = false;

    /** The screen's first view creation starts its first load (onFirstLoad: the release check). */
    @Override
    public void onInitialized() {
        super.onInitialized();
        onFirstLoad();
    }

    // Attach with an Activity: checks the fragment is not re-attached to another context, then injects once.
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or when the wrapper belongs to
        // this same activity. Attaching to a different activity fails with this message.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must run before generatedComponent so the wrapper exists.
        ensureComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            AboutFragmentInjector injector = (AboutFragmentInjector) generatedComponent();
            AboutFragment fragment = (AboutFragment) this;
            injector.getClass();
        }
    }

    // Attach with a Context: injects once.
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            AboutFragmentInjector injector = (AboutFragmentInjector) generatedComponent();
            AboutFragment fragment = (AboutFragment) this;
            injector.getClass();
        }
    }

    // Layout inflater bound to the component context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment get a context that wraps the fragment and its
        // component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the outer test avoids the lock once the manager exists, and the
        // inner test stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponent() {
        // Only the first call builds the wrapper and reads the flag; later calls reuse them, tying
        // the wrapper to the first attached context.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Context of the fragment, wrapped for the component.
    @Override
    public final Context getContext() {
        // A detached fragment reports null unless disableGetContext is true, in which case the
        // existing wrapper is built or reused and returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponent();
        return this.contextWrapper;
    }
}
