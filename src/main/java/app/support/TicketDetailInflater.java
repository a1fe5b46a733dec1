/*
 * Inflates the ticket detail layout and binds its child views into a FragmentTicketDetailBinding,
 * exposed as a three-argument function object through INSTANCE. invoke takes a LayoutInflater, a
 * parent and an attach flag, inflates without attaching, adds the root to the parent by hand when
 * asked, then looks up each required child in a fixed order. Every lookup must succeed: the first
 * one that returns null stops the chain and throws a NullPointerException naming that view's
 * resource. The header and state children are wrapped in their own bindings before the outer
 * binding is built from the root and all nineteen children.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.peltato.console.R;
import app.ui.binding.FragmentTicketDetailBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListStateBinding;

public final class TicketDetailInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Shared instance that describes itself as a reference to FragmentTicketDetailBinding.inflate
     * taking three arguments; it keeps no per-call state, so one instance can serve every caller.
     */
    public static final TicketDetailInflater INSTANCE = new TicketDetailInflater(3, FragmentTicketDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentTicketDetailBinding;", 0);

    public TicketDetailInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * The arguments arrive as Object and are cast; attachToParent is unboxed, so a null flag
     * throws NullPointerException before anything is inflated.
     */
    @Override
    public final Object invoke(Object inflater, Object parent, Object attachToParent) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        boolean attach = (Boolean) attachToParent;
        // Inflating with attach set to false makes inflate return the new layout root itself
        // rather than the parent, which the binding needs; attaching is then done separately just
        // below.
        View inflate = layoutInflater.inflate(R.layout.fragment_ticket_detail, viewGroup, false);
        // When attach is true the parent must be non-null, or addView throws.
        if (attach) {
            viewGroup.addView(inflate);
        }
        // i is set to each ID just before it is looked up, so when a lookup fails it still holds
        // that ID; for example, if btnSend is absent, i equals R.id.btnSend when control reaches
        // the throw.
        int i = R.id.btnAttach;
        // findChildViewById searches the descendants of the inflated root for the ID and returns
        // null when none has it.
        ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnAttach);
        if (imageButton != null) {
            i = R.id.btnNewTicket;
            MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnNewTicket);
            if (materialButton != null) {
                i = R.id.btnReopen;
                MaterialButton materialButton2 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnReopen);
                if (materialButton2 != null) {
                    i = R.id.btnSend;
                    ImageButton imageButton2 = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnSend);
                    if (imageButton2 != null) {
                        i = R.id.etReply;
                        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.etReply);
                        if (editText != null) {
                            i = R.id.header;
                            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.header);
                            if (headerView != null) {
                                // The header is stored as an ItemActionBinding made by
                                // bindCompact, not as a bare view.
                                ItemActionBinding header = ItemActionBinding.bindCompact(headerView);
                                i = R.id.layoutClosed;
                                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutClosed);
                                if (linearLayout != null) {
                                    i = R.id.layoutComposer;
                                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutComposer);
                                    if (linearLayout2 != null) {
                                        i = R.id.layoutResolved;
                                        LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutResolved);
                                        if (linearLayout3 != null) {
                                            i = R.id.layoutShots;
                                            LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutShots);
                                            if (linearLayout4 != null) {
                                                i = R.id.layoutStars;
                                                LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutStars);
                                                if (linearLayout5 != null) {
                                                    i = R.id.layoutSummary;
                                                    LinearLayout linearLayout6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutSummary);
                                                    if (linearLayout6 != null) {
                                                        i = R.id.rvThread;
                                                        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.rvThread);
                                                        if (recyclerView != null) {
                                                            i = R.id.state;
                                                            View stateView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.state);
                                                            if (stateView != null) {
                                                                // The state child is likewise stored as its own
                                                                // ListStateBinding.
                                                                ListStateBinding state = ListStateBinding.bind(stateView);
                                                                i = R.id.tvCategory;
                                                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvCategory);
                                                                if (textView != null) {
                                                                    i = R.id.tvClosedNote;
                                                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvClosedNote);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tvRateTitle;
                                                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvRateTitle);
                                                                        if (textView3 != null) {
                                                                            i = R.id.tvStatus;
                                                                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvStatus);
                                                                            if (textView4 != null) {
                                                                                i = R.id.tvSubject;
                                                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvSubject);
                                                                                if (textView5 != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null; the root is cast to LinearLayout, so the
                                                                                    // layout's top-level view must be one or this cast
                                                                                    // throws.
                                                                                    return new FragmentTicketDetailBinding((LinearLayout) inflate, imageButton, materialButton, materialButton2, imageButton2, editText, header, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, recyclerView, state, textView, textView2, textView3, textView4, textView5);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on the first failed lookup with i naming that view; when attach was true, the root
        // has already been added to the parent by the time this throws.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
