/*
 * Builds a HelpBinding from a LayoutInflater, an optional parent and an attach flag, and is
 * exposed as a three-argument function through a shared INSTANCE. It inflates the help layout
 * without attaching it and adds it to the parent only when the flag is true. It then looks up the
 * header and eleven rows by ID in a fixed order. The header is bound with
 * ItemActionBinding.bindCompact and each row with ListItemBinding.bind. All twelve views must be
 * present; the first one missing stops the chain and throws a NullPointerException naming that ID.
 */
package app.chats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltato.console.R;

import app.ui.binding.HelpBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;

public final class HelpBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    /**
     * Single shared instance; the arity of 3 matches the (LayoutInflater, ViewGroup, Boolean)
     * arguments that invoke unpacks.
     */
    public static final HelpBindingInflater INSTANCE = new HelpBindingInflater(3, HelpBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentHelpBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater p0 = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // Unboxing throws a NullPointerException if the flag argument is null.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        // The parent is passed only with attach set to false; the view is added manually just
        // below, so the flag alone decides whether it is attached.
        View inflate = p0.inflate(R.layout.fragment_help, viewGroup, false);
        // When the flag is true, viewGroup must be non-null because addView is called on it.
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the ID about to be looked up, so when a lookup fails, the error below
        // names exactly that view.
        int i = R.id.header;
        View findViewById = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.header);
        if (findViewById != null) {
            // Only the header uses the compact action binding; every row below shares
            // ListItemBinding.
            ItemActionBinding bind = ItemActionBinding.bindCompact(findViewById);
            i = R.id.rowAccounts;
            View findViewById2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowAccounts);
            if (findViewById2 != null) {
                ListItemBinding bind2 = ListItemBinding.bind(findViewById2);
                i = R.id.rowDevice;
                View findViewById3 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowDevice);
                if (findViewById3 != null) {
                    ListItemBinding bind3 = ListItemBinding.bind(findViewById3);
                    i = R.id.rowEmail;
                    View findViewById4 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowEmail);
                    if (findViewById4 != null) {
                        ListItemBinding bind4 = ListItemBinding.bind(findViewById4);
                        i = R.id.rowHelpCenter;
                        View findViewById5 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowHelpCenter);
                        if (findViewById5 != null) {
                            ListItemBinding bind5 = ListItemBinding.bind(findViewById5);
                            i = R.id.rowHelpConnect;
                            View findViewById6 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowHelpConnect);
                            if (findViewById6 != null) {
                                ListItemBinding bind6 = ListItemBinding.bind(findViewById6);
                                i = R.id.rowHelpWorkspaces;
                                View findViewById7 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowHelpWorkspaces);
                                if (findViewById7 != null) {
                                    ListItemBinding bind7 = ListItemBinding.bind(findViewById7);
                                    i = R.id.rowLanguage;
                                    View findViewById8 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowLanguage);
                                    if (findViewById8 != null) {
                                        ListItemBinding bind8 = ListItemBinding.bind(findViewById8);
                                        i = R.id.rowReport;
                                        View findViewById9 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowReport);
                                        if (findViewById9 != null) {
                                            ListItemBinding bind9 = ListItemBinding.bind(findViewById9);
                                            i = R.id.rowTickets;
                                            View findViewById10 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowTickets);
                                            if (findViewById10 != null) {
                                                ListItemBinding bind10 = ListItemBinding.bind(findViewById10);
                                                i = R.id.rowVersion;
                                                View findViewById11 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowVersion);
                                                if (findViewById11 != null) {
                                                    ListItemBinding bind11 = ListItemBinding.bind(findViewById11);
                                                    i = R.id.rowWorkspace;
                                                    View findViewById12 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rowWorkspace);
                                                    if (findViewById12 != null) {
                                                        ListItemBinding bind12 = ListItemBinding.bind(findViewById12);
                                                        // The root is cast to LinearLayout, so the layout's
                                                        // root element must be a LinearLayout or a
                                                        // ClassCastException is thrown.
                                                        return new HelpBinding((LinearLayout) inflate, bind, bind2, bind3, bind4, bind5, bind6, bind7, bind8, bind9, bind10, bind11, bind12);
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
        }
        // Reached only when a lookup returned null. Example: if rowEmail is absent, i is
        // R.id.rowEmail and the message ends with that resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes arity, owner class, method name and signature through to FunctionReferenceImpl
     * unchanged.
     */
    public HelpBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
