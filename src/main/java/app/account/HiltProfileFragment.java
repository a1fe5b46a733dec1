package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.account.ProfileFragment;

import app.avatar.SendViewModel;
import app.chats.ChatNotifier;
import app.chats.KitFragment;
import app.util.BundleUtils;
import ma.FragmentComponentManager;
import ma.h_2;
import oa.GeneratedComponentManager;

/**
 * Base for ProfileFragment. It wraps the fragment context once and injects once, on whichever
 * onAttach overload runs first.
 */
public abstract class HiltProfileFragment<VM extends SendViewModel> extends KitFragment<VM> implements GeneratedComponentManager {
    public h_2 contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextInitialized = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        s0 = true;
        h_2 wrapper = contextWrapper;
        // Fails on a second attach to a different activity. The wrapper was built for the first
        // one, so the fragment must not be retained across activities.
        sc.d_2.h(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // injected is shared by both onAttach overloads, so injection runs at most once per
        // instance.
        if (!injected) {
            injected = true;
            ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Views inflated through this inflater see the wrapped context and not the bare one.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking.
        if (componentManager == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.f1_2 getDefaultViewModelProviderFactory() {
        return ChatNotifier.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context p() {
        // Returns null only while there is no base context and contextInitialized is false. Once
        // it is true, the wrapper is returned even without a base context.
        if (super.p() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    public final void initializeComponentContext() {
        // Built once, from the first base context seen. contextInitialized is taken from
        // BundleUtils.isGetContextFixDisabled at that moment.
        if (contextWrapper == null) {
            Context context = super.p();
            contextWrapper = new h_2(context, this);
            contextInitialized = BundleUtils.isGetContextFixDisabled(super.p());
        }
    }
}
