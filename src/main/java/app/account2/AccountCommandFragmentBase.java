/*
 * Hilt base class for the account-command screen, built on BaseActionFragment; it gives the
 * fragment a context wrapper tied to its component, a lazily built component, and Hilt's ViewModel
 * factory. Either attach callback makes the wrapper and then does the one-time injection step. The
 * wrapper is what getContext and the layout inflater expose. The component manager is created at
 * most once, even with concurrent callers.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountCommandFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AccountCommandFragmentBase extends BaseActionFragment implements GeneratedComponentManager {
  /**
   * Volatile so that threads reading it without the lock see a completely constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the single creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Guards the injection step so that repeated onAttach calls run it only once.
   */
  public boolean injected = false;

  /**
   * Built lazily from the host context; getContext returns this object rather than the host.
   */
  public ContextWrapper contextWrapper;

  /**
   * Taken from the host context when the wrapper is first built; it decides whether getContext may
   * return the wrapper after the host context is gone.
   */
  public boolean disableGetContext = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Re-attaching to a different activity than the one behind the existing wrapper throws
    // IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Done before injection so the wrapper is ready for any later getContext call.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandFragment_GeneratedInjector injector = (AccountCommandFragment_GeneratedInjector) generatedComponent();
      AccountCommandFragment fragment = (AccountCommandFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandFragment_GeneratedInjector injector = (AccountCommandFragment_GeneratedInjector) generatedComponent();
      AccountCommandFragment fragment = (AccountCommandFragment) this;
    }
  }

  /**
   * Idempotent: the wrapper and the flag are fixed by the first call that finds no wrapper.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context, null is returned unless the fix flag is disabled; then the existing
    // wrapper is handed back.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater over a component wrapper makes inflated views see this fragment's
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: there is no lock cost after the first call, and at most one manager
    // is ever built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback behind Hilt's factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
