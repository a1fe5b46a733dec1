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

public final class ConnectionsBindingInflater extends rb.i implements qb.q_2 {
   /**
    * Arity 3 matches f's inflater, parent and attach-flag arguments.
    */
   public static final ConnectionsBindingInflater INSTANCE = new ConnectionsBindingInflater(3, FragmentConnectionsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentConnectionsBinding;", 0);

   @Override
   public final Object f(Object o, Object o1, Object o2) {
      LayoutInflater inflater = (LayoutInflater) o;
      ViewGroup parent = (ViewGroup) o1;
      boolean attachToParent = (Boolean) o2;
      rb.k_2.e(inflater, "p0");
      // Attach is false here so that inflate returns the root itself. It is added to the parent
      // manually when the flag is true; a null parent then throws.
      View root = inflater.inflate(R.layout.fragment_connections, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // id tracks the current lookup, so the thrown message names the first missing view in this
      // order.
      int id = R.id.bottomBar;

      FrameLayout bottomBar = (FrameLayout) a.a_2.q(root, id);
      if (bottomBar != null) {
         id = R.id.btnAdd;

         MaterialButton btnAdd = (MaterialButton) a.a_2.q(root, id);
         if (btnAdd != null) {
            id = R.id.btnWorkspace;

            LinearLayout btnWorkspace = (LinearLayout) a.a_2.q(root, id);
            if (btnWorkspace != null) {
               id = R.id.listState;

               View listState = a.a_2.q(root, id);
               if (listState != null) {
                  // listState is an included layout and is bound as a whole rather than kept as a
                  // bare View.
                  ListStateBinding listStateBinding = ListStateBinding.bind(listState);
                  id = R.id.rvAccounts;

                  RecyclerView rvAccounts = (RecyclerView) a.a_2.q(root, id);
                  if (rvAccounts != null) {
                     id = R.id.stateScroll;

                     NestedScrollView stateScroll = (NestedScrollView) a.a_2.q(root, id);
                     if (stateScroll != null) {
                        id = R.id.swipeRefresh;

                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) a.a_2.q(root, id);
                        if (swipeRefresh != null) {
                           id = R.id.tvPlainTitle;

                           TextView tvPlainTitle = (TextView) a.a_2.q(root, id);
                           if (tvPlainTitle != null) {
                              id = R.id.tvSummary;

                              TextView tvSummary = (TextView) a.a_2.q(root, id);
                              if (tvSummary != null) {
                                 id = R.id.tvTile;

                                 TextView tvTile = (TextView) a.a_2.q(root, id);
                                 if (tvTile != null) {
                                    id = R.id.tvWorkspaceName;

                                    TextView tvWorkspaceName = (TextView) a.a_2.q(root, id);
                                    if (tvWorkspaceName != null) {
                                       // The root is cast to LinearLayout, so the layout's root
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

      // Reached only after a failed lookup; id is the missing view's id.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public ConnectionsBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
