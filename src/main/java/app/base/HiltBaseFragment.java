package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.ui.model.ListItem;

import com.peltato.console.presentation.main.MainFragment;

public abstract class HiltBaseFragment<E extends ListItem, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
   public boolean contextAvailable = false;
   public ma.h_2 hiltContext;
   public volatile ma.f_2 componentManager;
   public final Object lock = new Object();
   public boolean injectedFlag = false;

   @Override
   public final void E(Activity activity) {
      s0 = true;
      ma.h_2 context = this.hiltContext;
      sc.d_2.h(context == null || ma.f_2.c(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      if (!this.injectedFlag) {
         this.injectedFlag = true;
         InviteLayoutBinding component = (InviteLayoutBinding)this.b();
         MainFragment fragment = (MainFragment)this;
         component.getClass();
      }
   }

   @Override
   public final void F(Context context) {
      super.F(context);
      this.injectIfNeeded();
      if (!this.injectedFlag) {
         this.injectedFlag = true;
         InviteLayoutBinding component = (InviteLayoutBinding)this.b();
         MainFragment fragment = (MainFragment)this;
         component.getClass();
      }
   }

   @Override
   public final LayoutInflater L(Bundle bundle) {
      LayoutInflater inflater = super.L(bundle);
      return inflater.cloneInContext(new ma.h_2(inflater, this));
   }

   @Override
   public final Object b() {
      if (this.componentManager == null) {
         synchronized(this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new ma.f_2(this);
            }
         }
      }

      return this.componentManager.b();
   }

   @Override
   public final androidx.lifecycle.f1_2 e() {
      return e0.e_2.q(this, super.e());
   }

   public final void injectIfNeeded() {
      if (this.hiltContext == null) {
         Context context = super.p();
         this.hiltContext = new ma.h_2(context, this);
         this.contextAvailable = d7.b_2.t(super.p());
      }
   }

   @Override
   public final Context p() {
      if (super.p() == null && !this.contextAvailable) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.hiltContext;
      }
   }
}
