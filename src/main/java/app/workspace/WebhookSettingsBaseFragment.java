/*
 * Hilt setup for the webhook settings page on top of WorkspaceBaseFragment2, plus access to the
 * page's card rows and its retry switch. On attach the host context is wrapped once, a second
 * attach must come from the same activity, and the component is fetched once behind the injected
 * flag. getContext and onGetLayoutInflater return the wrapped context and the view-model factory
 * goes through Hilt's fragment factory. supportsRetry forwards to the overridable
 * getSupportsRetry, so a subclass changes retry by overriding the getter.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.device.DeviceUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.peltato.console.presentation.workspace.WebhookSettingsFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class WebhookSettingsBaseFragment extends WorkspaceBaseFragment2 implements GeneratedComponentManager {
    /**
     * Wrapper around the host context, made on first need and never reset here.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the manager created under the lock is visible to threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds whether the get-context fix is disabled; when true, getContext keeps returning the
     * wrapper after the host context is gone.
     */
    public boolean isContextWrapped = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // The check fails with this message when the fragment is attached to an activity other
        // than the one its wrapper was built for.
        DeviceUtils.checkStateFormatted(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The component must implement ShowErrorEvent or the cast throws; getClass only
            // null-checks it, and no fields are set here.
            ShowErrorEvent injector = (ShowErrorEvent) generatedComponent();
            WebhookSettingsFragment fragment = (WebhookSettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ShowErrorEvent injector = (ShowErrorEvent) generatedComponent();
            WebhookSettingsFragment fragment = (WebhookSettingsFragment) this;
            injector.getClass();
        }
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; later contexts are ignored.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.isContextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see the fragment's component via the wrapped context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner one keeps two threads
        // from each creating a manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless the flag says to keep handing out the wrapper.
        if (super.getContext() == null && !this.isContextWrapped) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    /**
     * The page's card rows, under the name the screen calls: same as {@link #requireKit()}, so it throws until
     * the views are set up.
     */
    public app.avatar.CardRows getKit() {
        return requireKit();
    }

    /** Whether the page offers a retry after a failed load; the webhook page overrides it. */
    public boolean getSupportsRetry() {
        return false;
    }

    @Override
    public final boolean supportsRetry() {
        return getSupportsRetry();
    }
}
