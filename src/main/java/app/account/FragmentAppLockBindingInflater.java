/*
 * Adapts FragmentAppLockBinding.inflate to a three-argument Kotlin function, so the shared
 * INSTANCE can be passed wherever an inflate function is expected. invoke inflates the app lock
 * layout, optionally attaches it, then looks up each required child in turn and builds the
 * binding. The header and the auto-lock row are wrapped in their own binding types. The first
 * missing child stops the chain and is reported by its resource name.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.peltato.console.R;
import com.peltato.console.databinding.FragmentAppLockBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppLockBindingInflater extends FunctionReferenceImpl implements Function3 {
    // Function reference to FragmentAppLockBinding.inflate(LayoutInflater, ViewGroup, boolean).
    public static final FragmentAppLockBindingInflater INSTANCE = new FragmentAppLockBindingInflater(3, FragmentAppLockBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentAppLockBinding;", 0);

    public FragmentAppLockBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean attachToParent = ((Boolean) attachArg).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated unattached and added by hand below, so layout params come from the parent while
        // attachment follows the flag; when the flag is true, the parent must not be null or
        // addView throws.
        View root = layoutInflater.inflate(R.layout.fragment_app_lock, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception below names that view; for example, a layout without tvLocksAfter fails with
        // that id's resource name.
        int i = R.id.btnOpenSettings;
        TextView btnOpenSettings = (TextView) ViewBindings.findChildViewById(root, R.id.btnOpenSettings);
        if (btnOpenSettings != null) {
            i = R.id.cardStatus;
            LinearLayout cardStatus = (LinearLayout) ViewBindings.findChildViewById(root, R.id.cardStatus);
            if (cardStatus != null) {
                i = R.id.cardUnavailable;
                LinearLayout cardUnavailable = (LinearLayout) ViewBindings.findChildViewById(root, R.id.cardUnavailable);
                if (cardUnavailable != null) {
                    i = R.id.header;
                    View header = ViewBindings.findChildViewById(root, R.id.header);
                    if (header != null) {
                        // The header and the auto-lock row are bound through their own binding
                        // classes rather than kept as plain views.
                        ItemActionBinding headerBinding = ItemActionBinding.bindCompact(header);
                        i = R.id.layoutStatusDetails;
                        LinearLayout layoutStatusDetails = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layoutStatusDetails);
                        if (layoutStatusDetails != null) {
                            i = R.id.rowAutoLock;
                            View rowAutoLock = ViewBindings.findChildViewById(root, R.id.rowAutoLock);
                            if (rowAutoLock != null) {
                                ListItemBinding rowAutoLockBinding = ListItemBinding.bind(rowAutoLock);
                                i = R.id.switchAppLock;
                                MaterialSwitch switchAppLock = (MaterialSwitch) ViewBindings.findChildViewById(root, R.id.switchAppLock);
                                if (switchAppLock != null) {
                                    i = R.id.tvLocksAfter;
                                    TextView tvLocksAfter = (TextView) ViewBindings.findChildViewById(root, R.id.tvLocksAfter);
                                    if (tvLocksAfter != null) {
                                        i = R.id.tvStatus;
                                        TextView tvStatus = (TextView) ViewBindings.findChildViewById(root, R.id.tvStatus);
                                        if (tvStatus != null) {
                                            // Reached only when all nine lookups succeed, and the
                                            // root is cast to LinearLayout, so the layout's root
                                            // must be one.
                                            return new FragmentAppLockBinding((LinearLayout) root, btnOpenSettings, cardStatus, cardUnavailable, headerBinding, layoutStatusDetails, rowAutoLockBinding, switchAppLock, tvLocksAfter, tvStatus);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failure is a NullPointerException carrying the resource name of the first missing
        // view.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
