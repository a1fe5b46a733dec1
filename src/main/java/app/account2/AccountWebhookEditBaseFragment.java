/*
 * Gives the account webhook edit screen a Hilt component. ensureComponentManager builds one
 * context wrapper on the first attach, the Activity overload refuses a re-attach to a different
 * activity, and a flag keeps the injection step to a single run. getContext() and
 * onGetLayoutInflater() expose the wrapper, and the view-model factory goes through Hilt's
 * defaults. generatedComponent creates the FragmentComponentManager lazily, guarded by
 * componentLock.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountWebhookEditFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AccountWebhookEditBaseFragment extends AccountFragment implements GeneratedComponentManager {
   public ContextWrapper componentManager;
   public final Object componentLock = new Object();
   /**
    * Declared volatile so that the unlocked null check in generatedComponent cannot see a
    * half-constructed manager.
    */
   public volatile FragmentComponentManager generatedComponent;
   public boolean injected = false;
   public boolean useRawContext = false;

   public AccountWebhookEditBaseFragment() {
   }

   public final void ensureComponentManager() {
      // Runs from both onAttach overloads and from getContext(); whichever comes first creates the
      // wrapper, and the rest reuse it.
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Remembered so that getContext() can keep returning the wrapper after the base context has gone.
         this.useRawContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      boolean sameContext = true;
      super.onAttach(activity);
      ContextWrapper context = this.componentManager;
      // checkState fails with IllegalStateException when an existing wrapper belongs to a
      // different activity than the one now attaching.
      if (context != null && FragmentComponentManager.findActivity(context) != activity) {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      // The injected flag is set before the cast, so a second onAttach for the same attach skips
      // this block. A component or fragment of another type fails the cast with
      // ClassCastException.
      if (!this.injected) {
         this.injected = true;
         FetchContinuation component = (FetchContinuation) this.generatedComponent();
         AccountWebhookEditFragment fragment = (AccountWebhookEditFragment) this;
         component.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         FetchContinuation component = (FetchContinuation) this.generatedComponent();
         AccountWebhookEditFragment fragment = (AccountWebhookEditFragment) this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater uses the component wrapper, so inflated views see the same component
      // as the fragment.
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
      // With no wrapper yet, useRawContext is false, so a fragment that was never attached returns
      // null here.
      if (super.getContext() == null && !this.useRawContext) {
         return null;
      }
      this.ensureComponentManager();
      return this.componentManager;
   }
}
