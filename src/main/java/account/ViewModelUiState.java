package account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.account2.BaseActionFragment;
import app.device.DeviceUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the chat account detail page (AccountDetailFragment); it injects nothing of its
 * own. The fragment's context and inflater are wrapped so views resolve through its component,
 * and its view models come from the Hilt factory, as in the other account pages' bases.
 */
public abstract class ViewModelUiState extends BaseActionFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean isContextWrapped = false;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A wrapper built for another activity would keep the old one alive.
        DeviceUtils.checkStateFormatted(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
    }

    /** Builds the wrapper once; isContextWrapped is read from the base context at that moment. */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates one manager.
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
        // Null while detached, unless the context fix was disabled when the wrapper was built.
        if (super.getContext() == null && !this.isContextWrapped) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    /** Builds the page for {@code account} (null while it loads or after it failed to load). */
    public abstract void showAccount(com.peltato.console.model.response.WaAccount account);

    /** The account page draws itself in {@link #showAccount}. */
    @Override
    public final void bindAccount(com.peltato.console.model.response.WaAccount account) {
        showAccount(account);
    }

    /*
     * The account page's hooks under the names the page (AccountDetailFragment) overrides.
     */

    /** A finished action {@code tag} of the account view model; see {@link #onEvent}. */
    public void onDialogAction(String tag) {
        super.onEvent(tag);
    }

    @Override
    public final void onEvent(String name) {
        onDialogAction(name);
    }

    /** A failed action {@code tag} with its reason; the base shows the reason as a message. */
    public void onDialogInput(String tag, app.avatar.UiText error) {
        super.showResult(tag, error);
    }

    @Override
    public final void showResult(String tag, app.avatar.UiText message) {
        onDialogInput(tag, message);
    }

    /** The key of this page's notices and pending work; see {@link #getAccountKey}. */
    public String getSectionKey() {
        return null;
    }

    @Override
    public final String getAccountKey() {
        return getSectionKey();
    }

    /** Whether the page's header shows its back button. */
    public boolean getHasBackNavigation() {
        return true;
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        app.ui.binding.ReadPageBinding page = (app.ui.binding.ReadPageBinding) binding;
        ((android.view.View) page.header.backButton).setVisibility(getHasBackNavigation() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
