/*
 * Base for screens that own a view binding and share the activity's LoginViewModel. onCreateView
 * builds the binding through createBindingInflater. onViewCreated sets up views, may insert an
 * offline banner, launches a coroutine tied to the view's lifetime with that banner, and calls
 * onInitialized once per fragment instance. onDestroyView drops the binding and the banner.
 * Subclasses change behaviour through the overridable hooks and the banner settings.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import app.base.LoginViewModel;
import app.ui.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class BaseFragment<E, VB extends ViewBinding, VM extends BaseViewModel> extends ScreenFragment<VB, VM> {
   public VB binding;
   /**
    * Survives view recreation, so onInitialized runs once per fragment instance, not once per
    * view.
    */
   public boolean initialized;
   public TextView offlineBanner;
   public final ViewModelLazy loginViewModelLazy;
   public final ArrayList items;
   public final boolean hasOfflineBanner;
   public final int bannerIndex;

   public BaseFragment() {
      // The view model is scoped to the host activity, so all of its fragments get the same
      // LoginViewModel. The three getters supply the store, extras and factory, and run only when
      // the value is first read.
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
      ViewModelGetter storeProducer = new ViewModelGetter(this, 0);
      ViewModelGetter extrasProducer = new ViewModelGetter(this, 1);
      ViewModelGetter factoryProducer = new ViewModelGetter(this, 2);
      this.loginViewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
      this.items = new ArrayList<>();
      this.hasOfflineBanner = true;
      this.bannerIndex = 1;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates detached; the fragment manager attaches the returned root.
      ViewBinding created = (ViewBinding)this.createBindingInflater().invoke(inflater, group, Boolean.FALSE);
      this.binding = (VB) created;
      Intrinsics.checkNotNull(created);
      View root = created.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   public void onDestroyView() {
      this.offlineBanner = null;
      // Clearing the binding lets the old views be collected while the fragment itself lives on,
      // for example on the back stack.
      this.binding = null;
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The views first: the listeners are set on what they build (an edit page's rows).
      this.setUpViews();
      this.setUpListeners();
      LinearLayout layout;
      if (view instanceof LinearLayout) {
         layout = (LinearLayout)view;
      } else {
         layout = null;
      }

      // The offline banner is only inserted into vertical root layouts with enough children.
      View banner;
      // With bannerIndex 1, a vertical root with at least one child gets the banner as its second
      // child, while an empty root gets none. LinearLayout orientation 1 is vertical.
      if (layout == null || !this.hasOfflineBanner() || layout.getOrientation() != 1 || layout.getChildCount() < this.getBannerIndex()) {
         banner = null;
      } else {
         banner = getLayoutInflater().inflate(com.peltato.console.R.layout.view_offline_banner, layout, false);
         layout.addView(banner, this.getBannerIndex());
      }

      // A banner whose root is not a TextView leaves offlineBanner null, though the coroutine
      // below still receives the view.
      this.offlineBanner = banner instanceof TextView ? (TextView)banner : null;
      // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
      // banner may be null here.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentCoroutineBlock(this, banner, null, 1));
      if (!this.initialized) {
         this.initialized = true;
         this.onInitialized();
      }
   }

   public void setUpListeners() {
      setupListeners();
   }

   public void setUpViews() {
      setupViews();
   }

   public final LoginViewModel getLoginViewModel() {
      // Creates the shared view model on the first call. The fragment must be attached, because
      // the getters call requireActivity.
      return (LoginViewModel)this.loginViewModelLazy.getValue();
   }

   // The view binding under the name some Kotlin screens read (bindingImpl); null outside the view's life.
   public final VB getBindingImpl() {
      return binding;
   }

   // The activity's shared view model under the name Kotlin screens read (mainViewModel).
   public final LoginViewModel getMainViewModel() {
      return getLoginViewModel();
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

   /**
    * The default hooks delegate to getBindingInflater and getViewModel.
    */
   public Function3 createBindingInflater() { return getBindingInflater(); }

   public BaseViewModel createViewModel() { return getViewModel(); }
}
