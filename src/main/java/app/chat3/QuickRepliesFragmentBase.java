/*
 * A Hilt base for the quick-replies screen that sets up its dependency component and context.
 * Attaching wraps the host context in the fragment's component context and fetches the component
 * once, guarded by the injected flag. generatedComponent creates the component manager on first
 * use. The wrapped context is also used for layout inflation and for getContext. The cast to
 * QuickRepliesFragment means only that subclass can be attached.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import com.peltato.console.presentation.chat.QuickRepliesFragment;

public abstract class QuickRepliesFragmentBase<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
  public android.content.ContextWrapper componentContext;

  /**
   * Volatile, so a thread that sees a non-null manager also sees it fully built under
   * componentLock.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Holds Hilt's get-context-fix flag; when true, getContext keeps returning the wrapper even
   * without a host context.
   */
  public boolean hasSuperContext = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach is only allowed to the same activity that the existing wrapper was built from.
    android.content.ContextWrapper fragmentContext = this.componentContext;
    dagger.hilt.internal.Preconditions.checkState(fragmentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    // Set before the component is fetched, so later attaches skip this block.
    if (!(this.injected)) {
      this.injected = true;
      QuickRepliesEntryPoint entryPoint = (QuickRepliesEntryPoint) this.generatedComponent();
      QuickRepliesFragment fragment = (QuickRepliesFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!(this.injected)) {
      this.injected = true;
      QuickRepliesEntryPoint entryPoint = (QuickRepliesEntryPoint) this.generatedComponent();
      QuickRepliesFragment fragment = (QuickRepliesFragment) this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the Hilt-wrapped context, not the bare activity context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Creates the component manager once, guarded by double-checked locking.
  @Override
  public final Object generatedComponent() {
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
    // View models created through this fragment use Hilt's factory, with the superclass factory
    // behind it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Built once per instance; later calls keep the first wrapper even if the host context changes.
   */
  public final void ensureComponentContext() {
    if (this.componentContext == null) {
      Context context = super.getContext();
      this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      this.hasSuperContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null when the fragment has no host and the flag is false; otherwise it returns the
    // wrapper, building it first if needed.
    if (super.getContext() == null && !this.hasSuperContext) {
      return null;
    }
    ensureComponentContext();
    return this.componentContext;
  }

  /** The activity's shared session (current workspace, signed-in user) as this screen reads it. */
  public final SharedSessionState getSharedViewModel() {
    // A new wrapper is made on each call, so callers should not compare results by identity.
    return new SharedSessionState(getLoginViewModel());
  }
}
