/*
 * Hilt base class for the account-command edit screen: it wraps the host context so the fragment's
 * component can be reached, creates that component lazily, and supplies a default ViewModel
 * factory. Both attach callbacks build the context wrapper and then run the injection step once
 * per instance. getContext and onGetLayoutInflater hand out wrapped contexts, so views and callers
 * see the component-aware context instead of the raw host. The component manager is shared across
 * threads and guarded by a lock with a double check.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountCommandEditFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AccountCommandEditFragmentBase extends AccountFragment implements GeneratedComponentManager {
  /**
   * Volatile so that a manager published by the locked block in generatedComponent is seen fully
   * built by threads that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock used only to create componentManager once.
   */
  public final Object componentLock = new Object();

  /**
   * Set on the first attach, so a second onAttach call skips the injection step.
   */
  public boolean injected = false;

  /**
   * Created once from the host context and then returned by getContext for the rest of the
   * fragment's life.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read once, when the wrapper is built; when true, getContext keeps returning the wrapper even
   * after the host context is gone.
   */
  public boolean disableGetContext = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach is allowed only for the same activity the existing wrapper points to; a
    // fragment re-attached to a new activity fails here with IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs before injection, so getContext returns the wrapper from this point on.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandEditFragment_GeneratedInjector injector = (AccountCommandEditFragment_GeneratedInjector) generatedComponent();
      AccountCommandEditFragment fragment = (AccountCommandEditFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected; only the component and this fragment are cast.
      AccountCommandEditFragment_GeneratedInjector injector = (AccountCommandEditFragment_GeneratedInjector) generatedComponent();
      AccountCommandEditFragment fragment = (AccountCommandEditFragment) this;
    }
  }

  /**
   * Only the first call does anything; later calls keep the first wrapper and the first flag
   * value.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // While the host context is null, this returns null unless the fix was disabled, in which case
    // the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is inflated over a component wrapper, so views inflated with it resolve this
    // fragment's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check avoids the lock after the first call; the second check inside the lock
    // stops two threads from each creating a manager.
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
    // Hilt's factory is placed in front of the superclass factory, which stays the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
