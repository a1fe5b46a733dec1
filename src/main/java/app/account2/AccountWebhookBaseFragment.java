package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountWebhookFragment;

/**
 * Injection base for the webhook screen. Its component is created on first use, and injection
 * happens only on the first attach.
 */
public abstract class AccountWebhookBaseFragment extends BaseActionFragment implements oa.b_2 {
   public ma.h_2 componentManager;
   public final Object componentLock = new Object();
   public volatile ma.f_2 generatedComponent;
   public boolean injected = false;
   public boolean useRawContext = false;

   public AccountWebhookBaseFragment() {
   }

   @Override
   public final void E(Activity activity) {
      boolean sameContext = true;
      this.s0 = true;
      ma.h_2 context = this.componentManager;
      // A component manager already tied to another activity means this fragment was kept across
      // activities, which the next check rejects.
      if (context != null && ma.f_2.c(context) != activity) {
         sameContext = false;
      }

      sc.d_2.h(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      // The flag makes injection happen once, whichever of E or F runs first.
      if (!this.injected) {
         this.injected = true;
         ObservePropertyReference component = (ObservePropertyReference) this.b();
         AccountWebhookFragment fragment = (AccountWebhookFragment) this;
         component.getClass();
      }
   }

   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = new ma.h_2(super.p(), this);
         // Decides whether p() still hands out the wrapper when the base context is null.
         this.useRawContext = d7.b_2.t(super.p());
      }
   }

   @Override
   public final void F(Context context) {
      super.F(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ObservePropertyReference component = (ObservePropertyReference) this.b();
         AccountWebhookFragment fragment = (AccountWebhookFragment) this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater L(Bundle bundle) {
      LayoutInflater inflater = super.L(bundle);
      // Inflation goes through the wrapping context so that inflated views see it rather than the
      // raw one.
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
      // Before attach, and after detach unless useRawContext is set, no context is returned.
      if (super.p() == null && !this.useRawContext) {
         return null;
      }
      this.ensureComponentManager();
      return this.componentManager;
   }
}
