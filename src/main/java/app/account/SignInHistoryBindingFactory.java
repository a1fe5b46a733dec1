/*
 * Inflates the sign-in history layout and binds it into a ListPanelBinding, exposed as the shared
 * INSTANCE function reference taking inflater, parent and attach flag. Required children are
 * looked up in order, and the first missing one throws with its resource name. The header and
 * skeleton get their own bindings.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListPanelBinding;
import app.ui.binding.SingleRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltato.console.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SignInHistoryBindingFactory extends FunctionReferenceImpl implements Function3 {
    public static final SignInHistoryBindingFactory INSTANCE = new SignInHistoryBindingFactory(3, ListPanelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentSignInHistoryBinding;", 0);

    public SignInHistoryBindingFactory(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Attach is passed as false and the view is added afterwards, so viewInflate stays the
        // layout root that the binding casts to LinearLayout.
        View viewInflate = inflater.inflate(R.layout.fragment_sign_in_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // Tracks the id of the view being looked up, for the error message.
        int missingId = R.id.btnRetry;
        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.btnRetry);
        if (textView != null) {
            missingId = R.id.header;
            View headerView = ViewBindings.findChildViewById(viewInflate, R.id.header);
            if (headerView != null) {
                // The included header is wrapped in its own ItemActionBinding.
                ItemActionBinding headerBinding = ItemActionBinding.bindCompact(headerView);
                missingId = R.id.layoutEmpty;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layoutEmpty);
                if (linearLayout != null) {
                    missingId = R.id.layoutFailed;
                    LinearLayout failedLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layoutFailed);
                    if (failedLayout != null) {
                        missingId = R.id.rvSignIns;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.rvSignIns);
                        if (recyclerView != null) {
                            missingId = R.id.skeleton;
                            View skeletonView = ViewBindings.findChildViewById(viewInflate, R.id.skeleton);
                            if (skeletonView != null) {
                                // The skeleton's root must be a LinearLayout; it is wrapped in a
                                // SingleRowBinding as the binding's last argument.
                                return new ListPanelBinding((LinearLayout) viewInflate, textView, headerBinding, linearLayout, failedLayout, recyclerView, new SingleRowBinding((LinearLayout) skeletonView));
                            }
                        }
                    }
                }
            }
        }
        // missingId names the lookup that failed; with no list view, for example, it reports the
        // rvSignIns resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
