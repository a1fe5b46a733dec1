/*
 * Function object that inflates the main fragment layout and wraps it in a FragmentMainBinding,
 * usable wherever a three-argument binding inflater (inflater, parent, attach flag) is expected.
 * Before building the binding it checks that both the bottom navigation view and the tab nav host
 * container exist. If either is missing it throws, naming the missing view's resource.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltato.console.databinding.FragmentMainBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FragmentMainInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * Shared instance. The arity 3 and the inflate signature describe the referenced
    * FragmentMainBinding.inflate method.
    */
   public static final FragmentMainInflater inflater = new FragmentMainInflater(3, FragmentMainBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentMainBinding;", 0);

   public FragmentMainInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      LayoutInflater layoutInflater = (LayoutInflater)first;
      ViewGroup parent = (ViewGroup)second;
      boolean attachToParent = (Boolean)third;
      Intrinsics.checkNotNullParameter(layoutInflater, "p0");
      // Always inflates detached and adds the root itself only when attachToParent is true, so
      // parent must be non-null in that case.
      View root = layoutInflater.inflate(com.peltato.console.R.layout.fragment_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // missingId tracks the view about to be looked up, so the exception below names the first
      // one that was not found.
      int missingId = com.peltato.console.R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView)ViewBindings.findChildViewById(root, com.peltato.console.R.id.bottomNavigation);
      if (bottomNavigation != null) {
         missingId = com.peltato.console.R.id.tabNavHostFragment;
         if ((FragmentContainerView)ViewBindings.findChildViewById(root, com.peltato.console.R.id.tabNavHostFragment) != null) {
            // The container view is only checked for presence. The binding keeps just the root and
            // the bottom navigation.
            return new FragmentMainBinding((LinearLayout)root, bottomNavigation);
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
