/*
 * Hilt support base for the display-name edit fragment. It creates a FragmentComponentManager
 * lazily and wraps the fragment's context so lookups through it reach the fragment's component.
 * View models are created through Hilt's fragment factory. Both onAttach overloads make sure the
 * wrapper exists and fetch the component only once. getContext and onGetLayoutInflater hand out
 * the wrapped context instead of the raw one.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.peltato.console.presentation.account.DisplayNameEditFragment;

import app.avatar.SendViewModel;
import app.chats.EditPageFragmentBase;
import app.device.DeviceUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class DisplayNameEditFragmentBase<VM extends SendViewModel> extends AccountEditPageFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Built on the first attach or getContext call and then kept, bound to that first context.
     */
    public android.content.ContextWrapper hiltContext;
    public final Object componentLock = new Object();
    /**
     * Makes the component lookup run once, even when both onAttach overloads are called.
     */
    public boolean injectionDone = false;
    /**
     * Stores whether the get-context fix flag is disabled; getContext reads it after detach.
     */
    public boolean parentDetected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.hiltContext;
        // Attaching again to a different activity fails this check, because the kept wrapper still
        // points at the first one.
        DeviceUtils.checkStateFormatted(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            DisplayNameEditComponent component = (DisplayNameEditComponent) generatedComponent();
            DisplayNameEditFragment fragment = (DisplayNameEditFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            DisplayNameEditComponent component = (DisplayNameEditComponent) generatedComponent();
            DisplayNameEditFragment fragment = (DisplayNameEditFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapped context so views inflated for this fragment can
        // reach its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under the lock, so two threads racing here still create only one manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-injected view models can be built for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Read from the unwrapped context, at the same moment the wrapper is created.
            this.parentDetected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach the parent context is null, and null is returned unless the fix was
        // recorded as disabled; in that case the old wrapper is returned.
        if (super.getContext() == null && !this.parentDetected) {
            return null;
        }
        initContextWrapper();
        return this.hiltContext;
    }
}
