/*
 * Supplies the account webhook screen with a Hilt component through FragmentComponentManager. On
 * attach it builds a context wrapper once, rejects re-attachment to another activity and runs the
 * injection step only once. getContext() and the layout inflater then hand out that wrapper, and
 * view models are built through Hilt's default factory. The manager itself is created lazily under
 * componentLock.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountWebhookFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AccountWebhookBaseFragment extends BaseActionFragment implements GeneratedComponentManager {
   public ContextWrapper componentManager;
   public final Object componentLock = new Object();
   /**
    * Volatile so that a thread reading it as non-null outside the lock also sees the fully built
    * manager.
    */
   public volatile FragmentComponentManager generatedComponent;
   public boolean injected = false;
   public boolean useRawContext = false;

   public AccountWebhookBaseFragment() {
   }

   @Override
   public final void onAttach(Activity activity) {
      boolean sameContext = true;
      super.onAttach(activity);
      ContextWrapper context = this.componentManager;
      // A wrapper kept from an earlier attach must point at this same activity; otherwise
      // checkState throws IllegalStateException.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      // Both overloads may run for one attach, so the injected flag lets only the first reach this
      // step. The casts throw ClassCastException if the component or the fragment has another
      // type.
      if (!this.injected) {
         this.injected = true;
         ObservePropertyReference component = (ObservePropertyReference) this.generatedComponent();
         AccountWebhookFragment fragment = (AccountWebhookFragment) this;
         component.getClass();
      }
   }

   public final void ensureComponentManager() {
      // Only the first call builds the wrapper; later calls keep it even if the base context has
      // changed.
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Decides whether getContext() still hands out the wrapper when the base context is null.
         this.useRawContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ObservePropertyReference component = (ObservePropertyReference) this.generatedComponent();
         AccountWebhookFragment fragment = (AccountWebhookFragment) this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflated views get the component wrapper as their context, so they resolve the same
      // component as getContext().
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
      // useRawContext stays false until a wrapper exists, so before the first attach this returns
      // null rather than wrapping a null context.
      if (super.getContext() == null && !this.useRawContext) {
         return null;
      }
      this.ensureComponentManager();
      return this.componentManager;
   }
}
