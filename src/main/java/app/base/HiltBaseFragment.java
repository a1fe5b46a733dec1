/*
 * Base fragment that wires Hilt injection into BaseFragment. It wraps the host context so lookups
 * reach this fragment's component, builds that component lazily exactly once, and routes view
 * models through Hilt's default factory. Both onAttach overloads create the context wrapper first,
 * then run the one-time injection step guarded by injectedFlag. getContext and onGetLayoutInflater
 * both hand out the wrapped context, so views inflated here resolve through the fragment's
 * component.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.ui.model.ListItem;

import com.peltato.console.presentation.main.MainFragment;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<E, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {
   public boolean contextAvailable = false;
   public ContextWrapper hiltContext;
   public volatile FragmentComponentManager componentManager;
   public final Object lock = new Object();
   public boolean injectedFlag = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper context = this.hiltContext;
      // Rejects a reattach to a different activity than the one the existing wrapper was built
      // for. A first attach has no wrapper yet, so it always passes.
      Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      // injectedFlag limits the injection step to the first attach, even when onAttach runs again.
      if (!this.injectedFlag) {
         this.injectedFlag = true;
         InviteLayoutBinding component = (InviteLayoutBinding)this.generatedComponent();
         MainFragment fragment = (MainFragment)this;
         component.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      if (!this.injectedFlag) {
         this.injectedFlag = true;
         InviteLayoutBinding component = (InviteLayoutBinding)this.generatedComponent();
         MainFragment fragment = (MainFragment)this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater over a context wrapper bound to this fragment, so inflated views see
      // its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking. The volatile field skips the lock once the manager exists, and the
      // second check inside the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized(this.lock) {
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

   public final void injectIfNeeded() {
      // Builds the wrapper only once. contextAvailable records the FragmentGetContextFix flag read
      // from the host context at that moment.
      if (this.hiltContext == null) {
         Context context = super.getContext();
         this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
         this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Returns null while there is no host context, unless that flag was disabled; in that case
      // the earlier wrapper keeps being returned.
      if (super.getContext() == null && !this.contextAvailable) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.hiltContext;
      }
   }
}
