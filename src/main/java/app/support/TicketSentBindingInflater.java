/*
 * Inflates the ticket-sent layout and builds a FragmentTicketSentBinding from it, exposed as a
 * three-argument function taking an inflater, a parent and an attach flag. Required views are
 * looked up one after another in a fixed order. When all of them are found the binding is
 * returned; the first one missing stops the chain and is named in a NullPointerException.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import app.ui.binding.FragmentTicketSentBinding;
import app.ui.binding.ItemActionBinding;

// Inflates FragmentTicketSentBinding, failing on a missing view.
public final class TicketSentBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * One shared instance; the reference metadata describes FragmentTicketSentBinding.inflate with
     * three parameters.
     */
    public static final TicketSentBindingInflater inflater = new TicketSentBindingInflater(3, FragmentTicketSentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentTicketSentBinding;", 0);

    public TicketSentBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater layoutInflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = (Boolean) p3;
        // Always inflated unattached; when attachToParent is true, the root is added to parent
        // afterwards, and that call needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.fragment_ticket_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id always holds the view currently being looked up, so when a lookup fails it names that
        // view and not a later one.
        int id = R.id.btnDone;
        MaterialButton btnDone = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.btnDone);
        if (btnDone != null) {
            id = R.id.btnView;
            MaterialButton btnView = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.btnView);
            if (btnView != null) {
                id = R.id.header;
                View headerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.header);
                if (headerView != null) {
                    // The header is an included layout, so its own binding is built from the found
                    // view before the lookups go on.
                    ItemActionBinding header = ItemActionBinding.bindCompact(headerView);
                    id = R.id.tvAntiPhishing;
                    TextView tvAntiPhishing = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvAntiPhishing);
                    if (tvAntiPhishing != null) {
                        id = R.id.tvBody;
                        TextView tvBody = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvBody);
                        if (tvBody != null) {
                            id = R.id.tvCategory;
                            TextView tvCategory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvCategory);
                            if (tvCategory != null) {
                                id = R.id.tvMeta;
                                TextView tvMeta = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvMeta);
                                if (tvMeta != null) {
                                    id = R.id.tvSubject;
                                    TextView tvSubject = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvSubject);
                                    if (tvSubject != null) {
                                        id = R.id.tvTitle;
                                        TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tvTitle);
                                        if (tvTitle != null) {
                                            // Each cast assumes the layout's view types; a view of
                                            // another type raises ClassCastException instead of
                                            // the missing-view error.
                                            return new FragmentTicketSentBinding((LinearLayout) root, btnDone, btnView,
                                                    header, tvAntiPhishing, tvBody, tvCategory, tvMeta, tvSubject, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnDone exists but btnView does not, id is still btnView here, and the
        // message ends with btnView's full resource name.
        String resourceID = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceID));
    }
}
