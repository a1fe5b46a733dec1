/*
 * Base for the connections list screen that attaches a Hilt component and merges the screen's
 * collectors into the items it exposes. The first attach builds a single context wrapper,
 * re-attaching to another activity is rejected, and the injection step runs only once.
 * getContext() and inflated views use that wrapper, and view models come from Hilt's default
 * factory. The FragmentComponentManager is created lazily under componentLock.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.connections.ConnectionsFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

public abstract class ConnectionsBaseFragment<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel>
      extends ListScreenFragment<E, VB, VM>
      implements GeneratedComponentManager {
   public ContextWrapper componentManager;
   public final Object componentLock = new Object();
   /**
    * Volatile pairs with the locked re-check in generatedComponent so that every thread sees one
    * fully built manager.
    */
   public volatile FragmentComponentManager generatedComponent;
   public boolean injected = false;
   public boolean useRawContext = false;

   public ConnectionsBaseFragment() {
   }

   @Override
   public final void onAttach(Activity activity) {
      boolean sameContext = true;
      super.onAttach(activity);
      ContextWrapper context = this.componentManager;
      // An earlier wrapper tied to another activity makes checkState throw IllegalStateException,
      // so the fragment cannot move between activities.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      // Both overloads set injected before anything else here, so this block runs once per
      // fragment instance. The casts throw ClassCastException when the types differ.
      if (!this.injected) {
         this.injected = true;
         MessageGrouping component = (MessageGrouping) this.generatedComponent();
         ConnectionsFragment fragment = (ConnectionsFragment) this;
         component.getClass();
      }
   }

   public final void ensureComponentManager() {
      // Only the first caller creates the wrapper, and it is reused for the fragment's lifetime.
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read once together with the wrapper. getContext() relies on it when the base context is null.
         this.useRawContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         MessageGrouping component = (MessageGrouping) this.generatedComponent();
         ConnectionsFragment fragment = (ConnectionsFragment) this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater clone carries the component wrapper, matching what getContext() returns.
      LayoutInflater wrapped = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      return wrapped;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking so the component manager is created only once
      if (this.generatedComponent == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponent == null) {
               this.generatedComponent = new FragmentComponentManager(this);
            }
         }
      }
      return this.generatedComponent.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Returns null before the first attach, since useRawContext only becomes true once a wrapper
      // exists.
      if (super.getContext() == null && !this.useRawContext) {
         return null;
      }
      this.ensureComponentManager();
      return this.componentManager;
   }

    /** The base's observers, then the Kotlin screen's collectors. */
    @Override
    public java.util.List getItems() {
        // Copies super.getItems() into a new ArrayList first, so appending the collectors leaves
        // the base's list untouched. With no collectors the result equals the base items.
        java.util.ArrayList all = new java.util.ArrayList(super.getItems());
        all.addAll(getCollectors());
        return all;
    }
}
