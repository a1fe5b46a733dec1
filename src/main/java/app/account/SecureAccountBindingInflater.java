/*
 * Inflates the secure-account layout into a FragmentSecureAccountBinding and is exposed as one
 * shared Function3 reference to the binding's inflate method. invoke inflates without attaching,
 * optionally adds the root to the parent, then looks up the five required child views in order. It
 * builds the binding from them and from the root LinearLayout, with the header child bound as an
 * ItemActionBinding.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peltato.console.R;
import com.peltato.console.databinding.FragmentSecureAccountBinding;
import app.ui.binding.ItemActionBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SecureAccountBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 and the signature string describe inflate(LayoutInflater, ViewGroup, boolean), the
     * operation invoke implements.
     */
    public static final SecureAccountBindingInflater INSTANCE = new SecureAccountBindingInflater(3, FragmentSecureAccountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentSecureAccountBinding;", 0);

    /** {@link #INSTANCE}, under the name SecureAccountFragment takes it by. */
    public static final SecureAccountBindingInflater INFLATE_BINDING = INSTANCE;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater p0 = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean attachToParent = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflating with the parent but attachToRoot false keeps the parent's layout params on the
        // root either way. When attachToParent is true, the parent must be non-null or addView
        // fails with NullPointerException.
        View rootView = p0.inflate(R.layout.fragment_secure_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        // missingId is updated just before each lookup, so the exception names the first required
        // view not found. For example, it names R.id.header when both buttons exist but the header
        // does not.
        int missingId = R.id.btnCancel;
        MaterialButton btnCancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnSecure;
            MaterialButton btnSecure = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnSecure);
            if (btnSecure != null) {
                missingId = R.id.header;
                View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.header);
                if (header != null) {
                    ItemActionBinding itemActionBinding = ItemActionBinding.bind(header);
                    missingId = R.id.layoutSteps;
                    LinearLayout layoutSteps = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutSteps);
                    if (layoutSteps != null) {
                        missingId = R.id.progress;
                        LinearProgressIndicator progress = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress);
                        if (progress != null) {
                            // Casting the root to LinearLayout fails with ClassCastException if
                            // the layout's root is another view type.
                            return new FragmentSecureAccountBinding((LinearLayout) rootView, btnCancel, btnSecure, itemActionBinding, layoutSteps, progress);
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, and the root may already have been added to the parent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public SecureAccountBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
