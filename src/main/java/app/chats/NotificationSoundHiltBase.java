/*
 * Connects the notification sound fragment to Hilt. getContext and the layout inflater hand out a
 * Hilt context wrapper that injectIfNeeded creates once. generatedComponent builds a
 * FragmentComponentManager lazily under componentLock, and the first attach looks up the
 * fragment's component. ViewModels come from Hilt's fragment factory layered over the default one.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.NotificationSoundFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class NotificationSoundHiltBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Stays tied to the first base context it was built from, since injectIfNeeded never replaces
     * it once it is set.
     */
    public ContextWrapper contextWrapper;
    /**
     * It is volatile so the unlocked null check in generatedComponent() always sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from FragmentGetContextFix when the wrapper is created; when true, getContext keeps
     * returning the wrapper after detach.
     */
    public boolean needsRetainedContext = false;
    /**
     * A private monitor for the one-time creation of componentManager, so the fragment object
     * itself is never locked.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // On a repeated attach, the activity behind the existing wrapper must be the same one, or
        // checkState throws IllegalStateException with this message; the first attach passes
        // because the wrapper is still null.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        NotificationSoundFragmentInjector injector = (NotificationSoundFragmentInjector) generatedComponent();
        NotificationSoundFragment notificationSoundFragment = (NotificationSoundFragment) this;
        // only checks that the component is present; nothing is injected
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // Once injected is true, later onAttach calls of either overload return here without
        // touching the component.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast fails with ClassCastException if the component does not implement
        // NotificationSoundFragmentInjector.
        NotificationSoundFragmentInjector injector = (NotificationSoundFragmentInjector) generatedComponent();
        NotificationSoundFragment notificationSoundFragment = (NotificationSoundFragment) this;
        // only checks that the component is present; nothing is injected
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        // Hilt's fragment factory wraps the default factory passed in, so the ViewModels this
        // fragment requests go through Hilt.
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
        // Without the retained-context flag, a detached fragment returns null here, just as a
        // plain fragment would.
        if (super.getContext() == null && !this.needsRetainedContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }
}
