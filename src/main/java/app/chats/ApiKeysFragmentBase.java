/*
 * Attaches the API-keys list fragment to its Hilt component and starts the screen's load when
 * setup reports it is initialized. Either attach path wraps the host context, then fetches the
 * component from a FragmentComponentManager that is created on first use under componentLock. The
 * same wrapper backs getContext and the cloned layout inflater, and the default view-model factory
 * is Hilt's fragment factory over the superclass factory.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.avatar.SendViewModel;

import com.peltato.console.presentation.more.ApiKeysFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ApiKeysFragmentBase<VM extends SendViewModel> extends KitFragment<VM> implements GeneratedComponentManager {
   public ContextWrapper componentContext;
   /**
    * Mirrors whether Hilt's getContext fix is disabled; true lets getContext return the wrapper
    * even when the fragment has no context.
    */
   public boolean contextCreated = false;
   /**
    * Volatile so a thread that skips the lock in generatedComponent never sees a half-built
    * manager.
    */
   public volatile FragmentComponentManager generatedComponentManager;
   public final Object componentLock = new Object();
   /**
    * Guards the injection block that both onAttach overloads share, so it runs once per instance.
    */
   public boolean injected = false;

   /** The screen's first view creation starts its first load (onFirstLoad: GET api-keys). */
   @Override
   public void onInitialized() {
      // onFirstLoad runs after the superclass's own work on each call; nothing here counts calls,
      // so a repeated onInitialized loads again.
      super.onInitialized();
      onFirstLoad();
   }

   @Override
   public final void onAttach(Activity activity) {
      // The superclass onAttach(Activity) only sets mCalled, which the framework checks.
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // Fails only when a wrapper already exists and belongs to an activity other than the one
      // passed in; checkState then throws IllegalStateException with the message below.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(
         sameActivity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ApiKeysFragment_GeneratedInjector injector = (ApiKeysFragment_GeneratedInjector)this.generatedComponent();
         ApiKeysFragment fragment = (ApiKeysFragment)this;
         injector.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ApiKeysFragment_GeneratedInjector injector = (ApiKeysFragment_GeneratedInjector)this.generatedComponent();
         ApiKeysFragment fragment = (ApiKeysFragment)this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning against the wrapper makes views inflated for this fragment see the component
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      if (this.generatedComponentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            // Checked again inside the lock because another thread may have created the manager
            // while this one waited.
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.generatedComponentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Example: before attach, a null super context with contextCreated false gives null; after
      // detach with the fix disabled, the stored wrapper is returned.
      if (super.getContext() == null && !this.contextCreated) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // super.getContext here avoids going through this class's getContext, which calls this
         // method.
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
