/*
 * Inflates the contacts screen layout and binds its named children into a FragmentContactsBinding,
 * serving as a function reference to that binding's inflate method. invoke inflates without
 * attaching, adds the root to the parent only when asked, then looks up each required child in a
 * fixed order. The first child that is absent ends the lookup, and the method throws a
 * NullPointerException naming that ID.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.FragmentContactsBinding;
import app.ui.binding.ListStateBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsBindingInflater extends FunctionReferenceImpl implements Function3 {
   /**
    * Shared instance with arity 3: the inflater, the parent and the attach flag.
    */
   public static final ContactsBindingInflater INSTANCE = new ContactsBindingInflater(3, FragmentContactsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentContactsBinding;", 0);

   public ContactsBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
      LayoutInflater inflater = (LayoutInflater)inflaterArg;
      ViewGroup parent = (ViewGroup)parentArg;
      // Unboxed directly, so a null attach argument throws NullPointerException.
      boolean attachToParent = (Boolean)attachArg;
      Intrinsics.checkNotNullParameter(inflater, "p0");
      // Inflated with attach false and added below only when requested, so the root is returned in
      // both cases; with attach true the parent must be non-null for addView.
      View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // missingId moves to each ID just before its lookup, so when a lookup returns null it holds
      // that ID. Example: bar and btnWorkspace found but chips absent leaves missingId at
      // R.id.chips, and the exception names that resource.
      int missingId = R.id.bar;
      FrameLayout bar = (FrameLayout)ViewBindings.findChildViewById(root, R.id.bar);
      if (bar != null) {
         missingId = R.id.btnWorkspace;
         LinearLayout btnWorkspace = (LinearLayout)ViewBindings.findChildViewById(root, R.id.btnWorkspace);
         if (btnWorkspace != null) {
            missingId = R.id.chips;
            ChipGroup chips = (ChipGroup)ViewBindings.findChildViewById(root, R.id.chips);
            if (chips != null) {
               missingId = R.id.etSearch;
               EditText etSearch = (EditText)ViewBindings.findChildViewById(root, R.id.etSearch);
               if (etSearch != null) {
                  missingId = R.id.listState;
                  View listStateView = ViewBindings.findChildViewById(root, R.id.listState);
                  if (listStateView != null) {
                     // The list-state child is bound as its own ListStateBinding instead of being
                     // stored as a plain view.
                     ListStateBinding listState = ListStateBinding.bind(listStateView);
                     missingId = R.id.progress;
                     ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(root, R.id.progress);
                     if (progress != null) {
                        missingId = R.id.rvContacts;
                        RecyclerView rvContacts = (RecyclerView)ViewBindings.findChildViewById(root, R.id.rvContacts);
                        if (rvContacts != null) {
                           missingId = R.id.stateScroll;
                           NestedScrollView stateScroll = (NestedScrollView)ViewBindings.findChildViewById(root, R.id.stateScroll);
                           if (stateScroll != null) {
                              missingId = R.id.tvTile;
                              TextView tvTile = (TextView)ViewBindings.findChildViewById(root, R.id.tvTile);
                              if (tvTile != null) {
                                 missingId = R.id.tvWorkspaceName;
                                 TextView tvWorkspaceName = (TextView)ViewBindings.findChildViewById(root, R.id.tvWorkspaceName);
                                 if (tvWorkspaceName != null) {
                                    // The root is cast to LinearLayout, so the layout's top
                                    // element must be one.
                                    return new FragmentContactsBinding((LinearLayout)root, bar, btnWorkspace, chips, etSearch, listState, progress, rvContacts, stateScroll, tvTile, tvWorkspaceName);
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

      // Reached only when some lookup returned null; getResourceName turns the numeric ID into its
      // resource name for the message.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }
}
