package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.connections.ConnectionsFragment;

/**
 * Injection base for ConnectionsFragment, generic over its UI state, view binding and view model
 * types. It adds lazy component creation and one-time injection.
 */
public abstract class ConnectionsBaseFragment<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel>
      extends BaseFragment<E, VB, VM>
      implements oa.b_2 {
   public ma.h_2 componentManager;
   public final Object componentLock = new Object();
   public volatile ma.f_2 generatedComponent;
   public boolean injected = false;
   public boolean useRawContext = false;

   public ConnectionsBaseFragment() {
   }

   @Override
   public final void E(Activity activity) {
      boolean sameContext = true;
      this.s0 = true;
      ma.h_2 context = this.componentManager;
      // The check below fails if the component manager was built for a different activity than the
      // one now attaching.
      if (context != null && ma.f_2.c(context) != activity) {
         sameContext = false;
      }

      sc.d_2.h(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      // Only the first of E and F to run looks up the component. The flag blocks a second
      // injection.
      if (!this.injected) {
         this.injected = true;
         MessageGrouping component = (MessageGrouping) this.b();
         ConnectionsFragment fragment = (ConnectionsFragment) this;
         component.getClass();
      }
   }

   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = new ma.h_2(super.p(), this);
         // Read once together with the wrapper. p() relies on it when the base context is null.
         this.useRawContext = d7.b_2.t(super.p());
      }
   }

   @Override
   public final void F(Context context) {
      super.F(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         MessageGrouping component = (MessageGrouping) this.b();
         ConnectionsFragment fragment = (ConnectionsFragment) this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater L(Bundle bundle) {
      LayoutInflater inflater = super.L(bundle);
      // Inflated views see the wrapping context, not the bare one.
      LayoutInflater wrapped = inflater.cloneInContext(new ma.h_2(inflater, this));
      return wrapped;
   }

   @Override
   public final Object b() {
      // Double-checked locking so the component manager is created only once
      if (this.generatedComponent == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponent == null) {
               this.generatedComponent = new ma.f_2(this);
            }
         }
      }
      return this.generatedComponent.b();
   }

   @Override
   public final androidx.lifecycle.f1_2 e() {
      return e0.e_2.q(this, super.e());
   }

   @Override
   public final Context p() {
      // Returns null while unattached unless useRawContext was set. Otherwise it returns the
      // wrapper, creating it if needed.
      if (super.p() == null && !this.useRawContext) {
         return null;
      }
      this.ensureComponentManager();
      return this.componentManager;
   }
}
