package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.login.AccountUiState;
import app.compat.BundleUtils;
import app.components.GeneratedComponentOwner;
import app.device.DeviceUtils;
import app.inject.ComponentContextWrapper;
import app.inject.ComponentManager;
import app.navigation.ChatNotifier;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.viewbinding.ViewBinding;
import com.peltato.console.presentation.account.ChangePasswordFragment;

public abstract class HiltInjectedBaseFragment2<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM>
        implements GeneratedComponentOwner {
    public ComponentContextWrapper contextWrapper;
    public volatile ComponentManager componentManager;
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = contextWrapper;
        DeviceUtils.checkStateFormatted(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ChatNotifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            contextReady = BundleUtils.isContextReady(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // nothing is injected; the casts only check the component and fragment types
            FragmentLaunchHelper injector = (FragmentLaunchHelper) generatedComponent();
            ChangePasswordFragment fragment = (ChangePasswordFragment) this;
        }
    }
}
