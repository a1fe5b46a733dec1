/*
 * Inflates the device detail layout and binds its children into a LoadingPageBinding, as a
 * function reference that fits wherever a Function3 of inflater, parent and attach flag is
 * expected. INSTANCE is the shared reference. The required children are looked up in a fixed
 * order, and the first missing one aborts with an exception naming its resource. The binding is
 * built only when every lookup succeeds.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.LoadingPageBinding;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltato.console.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDetailBindingFactory extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity and descriptor identify the referenced inflate method for reflection and equality;
     * invoke does not use them.
     */
    public static final DeviceDetailBindingFactory INSTANCE = new DeviceDetailBindingFactory(3, LoadingPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentDeviceDetailBinding;", 0);

    public DeviceDetailBindingFactory(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        // attachArg must be a non-null Boolean, or the unboxing throws.
        boolean attachToParent = (Boolean) attachArg;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating with attach false and adding the view afterwards keeps viewInflate as the
        // layout's own root, which the binding casts to LinearLayout; when attaching, viewGroup
        // must be non-null.
        View viewInflate = inflater.inflate(R.layout.fragment_device_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // Tracks the id of the view being looked up, for the error message.
        int missingId = R.id.btnLogOut;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnLogOut);
        if (materialButton != null) {
            missingId = R.id.btnSignOut;
            MaterialButton signOutButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnSignOut);
            if (signOutButton != null) {
                missingId = R.id.header;
                View headerView = ViewBindings.findChildViewById(viewInflate, R.id.header);
                if (headerView != null) {
                    // The header is an included layout, so it is wrapped in its own
                    // ItemActionBinding instead of being kept as a plain View.
                    ItemActionBinding headerBinding = ItemActionBinding.bindCompact(headerView);
                    missingId = R.id.ivIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivIcon);
                    if (imageView != null) {
                        missingId = R.id.layoutDetails;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.layoutDetails);
                        if (linearLayout != null) {
                            missingId = R.id.progress;
                            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(viewInflate, R.id.progress);
                            if (circularProgressIndicator != null) {
                                missingId = R.id.scroll;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(viewInflate, R.id.scroll);
                                if (nestedScrollView != null) {
                                    missingId = R.id.tvBadge;
                                    TextView badgeView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvBadge);
                                    if (badgeView != null) {
                                        missingId = R.id.tvClient;
                                        TextView clientView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvClient);
                                        if (clientView != null) {
                                            missingId = R.id.tvHint;
                                            TextView hintView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvHint);
                                            if (hintView != null) {
                                                missingId = R.id.tvName;
                                                TextView nameView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvName);
                                                if (nameView != null) {
                                                    // All eleven children were found; they go into the
                                                    // binding after the root, in the order they were
                                                    // looked up.
                                                    return new LoadingPageBinding((LinearLayout) viewInflate, materialButton, signOutButton, headerBinding, imageView, linearLayout, circularProgressIndicator, nestedScrollView, badgeView, clientView, hintView, nameView);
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
        // Reached when any lookup returns null, with missingId still holding the failed id; a
        // layout without tvClient, for example, reports the tvClient resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
