/*
 * Wires Hilt injection into the delete-account fragment: it creates a FragmentComponentManager on
 * demand, wraps the fragment's context and layout inflater so views and view models resolve
 * through Hilt, and does the one-time component lookup on attach. injectComponent, called from
 * both onAttach overloads and from getContext, creates the context wrapper once and keeps it. The
 * component manager is shared through double-checked locking on componentLock.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.device.DeviceUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.peltato.console.presentation.account.DeleteAccountFragment;

public abstract class HiltDeleteAccountBaseFragment<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM> implements GeneratedComponentManager {
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Set on the first attach so the component lookup in either onAttach overload runs only once,
    * even when both overloads are called.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentManager;
      // Fails when an existing wrapper belongs to a different activity than the one now attaching,
      // since the wrapper stays bound to the first host.
      DeviceUtils.checkStateFormatted(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectComponent();
      if (!this.injected) {
         this.injected = true;
         // The component is cast to InviteLinkRevokedEvent and only getClass is called on it,
         // which throws if the component is null.
         InviteLinkRevokedEvent injector = (InviteLinkRevokedEvent) this.generatedComponent();
         DeleteAccountFragment fragment = (DeleteAccountFragment) this;
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.injectComponent();
      if (!this.injected) {
         this.injected = true;
         InviteLinkRevokedEvent injector = (InviteLinkRevokedEvent) this.generatedComponent();
         DeleteAccountFragment fragment = (DeleteAccountFragment) this;
         injector.getClass();
      }

   }

   public boolean hasCustomContext = false;
   public ContextWrapper componentManager;

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater uses Hilt's wrapped context, so views inflated for this fragment see
      // that wrapper as their context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking. The volatile field and the lock together ensure only one
      // FragmentComponentManager is ever created.
      if (this.generatedComponentManager == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so view models are created through Hilt's fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void injectComponent() {
      // The wrapper is created once; later calls keep the first one.
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null when there is no host context and hasCustomContext is false; when the flag is
      // true, the existing wrapper is returned even without a host context.
      if (super.getContext() == null && !this.hasCustomContext) {
         return null;
      }
      this.injectComponent();
      return this.componentManager;
   }
}
