package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountWebhookEditFragment;

/**
 * Injection base for the webhook-edit screen. It builds its component lazily and injects at most
 * once per instance.
 */
public abstract class AccountWebhookEditBaseFragment extends AccountFragment implements oa.b_2 {
   public ma.h_2 componentManager;
   public final Object componentLock = new Object();
   public volatile ma.f_2 generatedComponent;
   public boolean injected = false;
   public boolean useRawContext = false;

   public AccountWebhookEditBaseFragment() {
   }

   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = new ma.h_2(super.p(), this);
         // Remembered so that p() can keep returning the wrapper after the base context has gone.
         this.useRawContext = d7.b_2.t(super.p());
      }
   }

   @Override
   public final void E(Activity activity) {
      boolean sameContext = true;
      this.s0 = true;
      ma.h_2 context = this.componentManager;
      // Reattaching to a different activity would leave the old wrapped context in place, so that
      // case fails the check below.
      if (context != null && ma.f_2.c(context) != activity) {
         sameContext = false;
      }

      sc.d_2.h(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      // E and F can both run on attach. The injected flag keeps the component lookup to the first
      // of them.
      if (!this.injected) {
         this.injected = true;
         FetchContinuation component = (FetchContinuation) this.b();
         AccountWebhookEditFragment fragment = (AccountWebhookEditFragment) this;
         component.getClass();
      }
   }

   @Override
   public final void F(Context context) {
      super.F(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         FetchContinuation component = (FetchContinuation) this.b();
         AccountWebhookEditFragment fragment = (AccountWebhookEditFragment) this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater L(Bundle bundle) {
      LayoutInflater inflater = super.L(bundle);
      // Views inflated here get the wrapping context instead of the raw one.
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
      // When the base context is null this returns null, unless useRawContext was set when the
      // wrapper was built.
      if (super.p() == null && !this.useRawContext) {
         return null;
      }
      this.ensureComponentManager();
      return this.componentManager;
   }
}
