/*
 * Function-reference object that inflates the connections screen layout and collects its views
 * into a FragmentConnectionsBinding. invoke inflates the root detached, adds it to the parent only
 * when asked, and then looks up each required child by ID in a fixed order. The first lookup that
 * finds nothing stops the chain, and that view's ID names the resource in the NullPointerException
 * that is thrown. One shared instance is exposed under two names, so callers can use it as a
 * three-argument inflate function.
 */
package app.account2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import app.ui.binding.FragmentConnectionsBinding;
import app.ui.binding.ListStateBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ConnectionsBindingInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * The arity and signature string describe the three-argument inflate method this reference
    * stands for; FunctionReferenceImpl uses them for the reference's name and equality.
    */
   public static final ConnectionsBindingInflater INSTANCE = new ConnectionsBindingInflater(3, FragmentConnectionsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentConnectionsBinding;", 0);
   /** The same inflater under the name the Kotlin screen reads. */
   public static final ConnectionsBindingInflater INFLATE = INSTANCE;

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      LayoutInflater inflater = (LayoutInflater) o;
      ViewGroup parent = (ViewGroup) o1;
      // The flag is unboxed here, so a null third argument throws NullPointerException.
      boolean attachToParent = (Boolean) o2;
      Intrinsics.checkNotNullParameter(inflater, "p0");
      // Always inflated with attach false so the root view itself is returned; when attaching is
      // requested it is added by hand below, and the parent must then be non-null.
      View root = inflater.inflate(R.layout.fragment_connections, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // id always holds the ID of the view currently being looked up, so after a failed lookup it
      // names the first missing view.
      int id = R.id.bottomBar;

      FrameLayout bottomBar = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (bottomBar != null) {
         id = R.id.btnAdd;

         MaterialButton btnAdd = (MaterialButton) ViewBindings.findChildViewById(root, id);
         if (btnAdd != null) {
            id = R.id.btnWorkspace;

            LinearLayout btnWorkspace = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (btnWorkspace != null) {
               id = R.id.listState;

               View listState = ViewBindings.findChildViewById(root, id);
               if (listState != null) {
                  // The included list-state layout is wrapped in its own nested binding rather
                  // than kept as a plain view.
                  ListStateBinding listStateBinding = ListStateBinding.bind(listState);
                  id = R.id.rvAccounts;

                  RecyclerView rvAccounts = (RecyclerView) ViewBindings.findChildViewById(root, id);
                  if (rvAccounts != null) {
                     id = R.id.stateScroll;

                     NestedScrollView stateScroll = (NestedScrollView) ViewBindings.findChildViewById(root, id);
                     if (stateScroll != null) {
                        id = R.id.swipeRefresh;

                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                        if (swipeRefresh != null) {
                           id = R.id.tvPlainTitle;

                           TextView tvPlainTitle = (TextView) ViewBindings.findChildViewById(root, id);
                           if (tvPlainTitle != null) {
                              id = R.id.tvSummary;

                              TextView tvSummary = (TextView) ViewBindings.findChildViewById(root, id);
                              if (tvSummary != null) {
                                 id = R.id.tvTile;

                                 TextView tvTile = (TextView) ViewBindings.findChildViewById(root, id);
                                 if (tvTile != null) {
                                    id = R.id.tvWorkspaceName;

                                    TextView tvWorkspaceName = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (tvWorkspaceName != null) {
                                       // Reached only when all eleven child lookups succeed; the
                                       // root is cast to LinearLayout, so the layout's root
                                       // element must be one.
                                       return new FragmentConnectionsBinding((LinearLayout) root, bottomBar, btnAdd, btnWorkspace, listStateBinding, rvAccounts, stateScroll, swipeRefresh, tvPlainTitle, tvSummary, tvTile, tvWorkspaceName);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if tvSummary is absent, the chain stops with id equal to R.id.tvSummary, and the
      // message ends with that resource's full name.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Used only to build INSTANCE; the values are passed straight to FunctionReferenceImpl.
    */
   public ConnectionsBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
