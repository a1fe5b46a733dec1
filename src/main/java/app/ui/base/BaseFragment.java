package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.w0_2;

import app.base.LoginViewModel;
import app.ui.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<E extends ListItem, VB extends u3.a_2, VM extends BaseViewModel> extends v2.x_2 {
   public u3.a_2 binding;
   public boolean initialized;
   public TextView offlineBanner;
   public final d1_2 loginViewModelLazy;
   public final ArrayList items;
   public final boolean hasOfflineBanner;
   public final int bannerIndex;

   public BaseFragment() {
      rb.e_2 viewModelClass = rb.t_2.a(LoginViewModel.class);
      ViewModelGetter storeProducer = new ViewModelGetter(this, 0);
      ViewModelGetter extrasProducer = new ViewModelGetter(this, 1);
      ViewModelGetter factoryProducer = new ViewModelGetter(this, 2);
      this.loginViewModelLazy = new d1_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
      this.items = new ArrayList<>();
      this.hasOfflineBanner = true;
      this.bannerIndex = 1;
   }

   @Override
   public final View H(LayoutInflater inflater, ViewGroup group) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      u3.a_2 created = (u3.a_2)this.getBindingInflater().f(inflater, group, Boolean.FALSE);
      this.binding = created;
      Intrinsics.checkNotNull(created);
      View root = created.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void J() {
      this.offlineBanner = null;
      this.binding = null;
      s0 = true;
   }

   @Override
   public void S(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.setUpListeners();
      this.setUpViews();
      LinearLayout layout;
      if (view instanceof LinearLayout) {
         layout = (LinearLayout)view;
      } else {
         layout = null;
      }

      // The offline banner is only inserted into vertical root layouts with enough children.
      View banner;
      if (layout == null || !this.hasOfflineBanner() || layout.getOrientation() != 1 || layout.getChildCount() < this.getBannerIndex()) {
         banner = null;
      } else {
         banner = q().inflate(com.peltato.console.R.layout.view_offline_banner, layout, false);
         layout.addView(banner, this.getBannerIndex());
      }

      this.offlineBanner = banner instanceof TextView ? (TextView)banner : null;
      ac.z_2.p(w0_2.d(w()), null, new FragmentCoroutineBlock(this, banner, null, 1), 3);
      if (!this.initialized) {
         this.initialized = true;
         this.onInitialized();
      }
   }

   public void setUpListeners() {
   }

   public void setUpViews() {
   }

   public final LoginViewModel getLoginViewModel() {
      return (LoginViewModel)this.loginViewModelLazy.getValue();
   }

   public List getItems() {
      return this.items;
   }

   public int getBannerIndex() {
      return this.bannerIndex;
   }

   public boolean hasOfflineBanner() {
      return this.hasOfflineBanner;
   }

   public void onInitialized() {
   }

   public abstract qb.q_2 getBindingInflater();

   public abstract BaseViewModel getViewModel();
}
