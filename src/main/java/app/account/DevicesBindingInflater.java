/*
 * Inflates the devices screen layout and binds its required child views into a DevicesBinding,
 * exposed through the shared INSTANCE as a three-argument Kotlin function taking an inflater, a
 * parent and an attach flag. invoke inflates the layout, optionally attaches it, then looks up
 * each child in a fixed order and stops at the first one that is absent. A missing view ends in a
 * NullPointerException naming that view's resource, so a layout that lacks any expected ID fails
 * at inflation time instead of later on use.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.peltato.console.R;

import app.ui.binding.DevicesBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.SingleRowBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DevicesBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared function reference; the arity, owner, name and signature describe
     * DevicesBinding.inflate so Kotlin's function-reference support can identify it as that
     * method.
     */
    public static final DevicesBindingInflater INSTANCE = new DevicesBindingInflater(3, DevicesBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentDevicesBinding;", 0);

    public DevicesBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ViewGroup viewGroup;
        // Arguments arrive untyped: the first is the LayoutInflater, the second the parent
        // ViewGroup (may be null), the third the attach flag; a wrong type throws
        // ClassCastException.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        viewGroup = (ViewGroup) obj2;
        // Inflated with attachToRoot false so the call returns the layout's own root, with the
        // parent used only for layout parameters; attaching is left to the flag below.
        View inflate = layoutInflater.inflate(R.layout.fragment_devices, viewGroup, false);
        if (booleanValue) {
            // With the flag set the parent must be non-null, otherwise addView throws here.
            viewGroup.addView(inflate);
        }
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.btnRetry;
        // Each lookup below runs only if the previous one succeeded, and missingId is updated just
        // before it, so after a failure it holds exactly the ID that was not found.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnRetry);
        if (textView != null) {
            missingId = R.id.btnSignOutAll;
            MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.btnSignOutAll);
            if (materialButton != null) {
                missingId = R.id.cardNoOthers;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.cardNoOthers);
                if (linearLayout != null) {
                    missingId = R.id.cardOthers;
                    MaterialCardView materialCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.cardOthers);
                    if (materialCardView != null) {
                        missingId = R.id.header;
                        View findChildView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.header);
                        if (findChildView != null) {
                            // The header is an included layout, bound as its own ItemActionBinding
                            // before the search goes on.
                            ItemActionBinding bindCompact = ItemActionBinding.bindCompact(findChildView);
                            missingId = R.id.layoutContent;
                            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutContent);
                            if (linearLayout2 != null) {
                                missingId = R.id.layoutFailed;
                                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.layoutFailed);
                                if (linearLayout3 != null) {
                                    missingId = R.id.listCurrent;
                                    LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.listCurrent);
                                    if (linearLayout4 != null) {
                                        missingId = R.id.listOthers;
                                        LinearLayout linearLayout5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.listOthers);
                                        if (linearLayout5 != null) {
                                            missingId = R.id.skeleton;
                                            View findChildView2 = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.skeleton);
                                            if (findChildView2 != null) {
                                                // The skeleton placeholder is wrapped directly; its
                                                // root must be a LinearLayout or the cast throws.
                                                SingleRowBinding singleRowBinding = new SingleRowBinding((LinearLayout) findChildView2);
                                                missingId = R.id.swipeRefresh;
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.swipeRefresh);
                                                if (swipeRefreshLayout != null) {
                                                    missingId = R.id.tvHint;
                                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvHint);
                                                    if (textView2 != null) {
                                                        missingId = R.id.tvOthersHeader;
                                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvOthersHeader);
                                                        if (textView3 != null) {
                                                            // Reached only when all thirteen child lookups found
                                                            // a view; the inflated root is cast to LinearLayout.
                                                            return new DevicesBinding((LinearLayout) inflate, textView, materialButton, linearLayout, materialCardView, bindCompact, linearLayout2, linearLayout3, linearLayout4, linearLayout5, singleRowBinding, swipeRefreshLayout, textView2, textView3);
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
        // Example: if btnRetry and btnSignOutAll are found but cardNoOthers is not, missingId is
        // cardNoOthers and the message ends with its full name in package:id/cardNoOthers form.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
