/*
 * Inflates the login-code layout and binds the root plus fourteen children into a
 * LoginCodeBinding, offered as a three-argument function reference that takes an inflater, a
 * parent and an attach flag, the same arguments as LoginCodeBinding.inflate. Callers use the
 * shared INSTANCE; invoke inflates without attaching, adds the view to the parent only when asked,
 * then looks up each required child in a fixed order. The first child that cannot be found stops
 * the bind with a NullPointerException naming that view's resource.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.peltato.console.R;
import com.peltato.console.presentation.CodeBoxesView;

import app.ui.binding.ItemActionBinding;
import app.ui.binding.LoginCodeBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class LoginCodeBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared stateless instance; arity 3 matches invoke's three parameters, and the owner, name
     * and signature describe the referenced inflate method for reflection and equality checks.
     */
    public static final LoginCodeBindingInflater INSTANCE = new LoginCodeBindingInflater(3, LoginCodeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentLoginCodeBinding;", 0);

    /**
     * Plain pass-through to FunctionReferenceImpl; only INSTANCE is created here.
     */
    public LoginCodeBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup group = (ViewGroup) p1;
        // Unboxing fails with a NullPointerException if the flag is null; only the inflater gets
        // an explicit null check, so group may be null only while attachToParent is false.
        boolean attachToParent = (Boolean) p2;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating with attach false still uses group for layout params but returns the inflated
        // root itself; attaching is done by hand below, because inflate with true would return the
        // parent instead.
        View view = inflater.inflate(R.layout.fragment_login_code, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.btnCodeNext;
        // Each lookup first stores its ID in missingId, so the exception names the first absent
        // view; e.g. if btnCodeNext exists but btnEmailNext does not, missingId holds btnEmailNext
        // when the nesting falls through.
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCodeNext);
        if (button != null) {
            missingId = R.id.btnEmailNext;
            MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnEmailNext);
            if (button1 != null) {
                missingId = R.id.btnResend;
                TextView view1 = (TextView) ViewBindings.findChildViewById(view, R.id.btnResend);
                if (view1 != null) {
                    missingId = R.id.codeBoxes;
                    CodeBoxesView view2 = (CodeBoxesView) ViewBindings.findChildViewById(view, R.id.codeBoxes);
                    if (view2 != null) {
                        missingId = R.id.etEmail;
                        TextInputEditText text = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etEmail);
                        if (text != null) {
                            missingId = R.id.header;
                            View view3 = ViewBindings.findChildViewById(view, R.id.header);
                            if (view3 != null) {
                                // The header child is wrapped with ItemActionBinding.bind rather
                                // than kept as a raw View, so the binding exposes the header's own
                                // children.
                                ItemActionBinding header = ItemActionBinding.bind(view3);
                                missingId = R.id.scroll;
                                NestedScrollView view4 = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
                                if (view4 != null) {
                                    missingId = R.id.stepCode;
                                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepCode);
                                    if (layout != null) {
                                        missingId = R.id.stepEmail;
                                        LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.stepEmail);
                                        if (layout1 != null) {
                                            missingId = R.id.tvCodeError;
                                            TextView view5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCodeError);
                                            if (view5 != null) {
                                                missingId = R.id.tvCodeSub;
                                                TextView view6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCodeSub);
                                                if (view6 != null) {
                                                    missingId = R.id.tvEmailError;
                                                    TextView view7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmailError);
                                                    if (view7 != null) {
                                                        missingId = R.id.tvResendIn;
                                                        TextView view8 = (TextView) ViewBindings.findChildViewById(view, R.id.tvResendIn);
                                                        if (view8 != null) {
                                                            missingId = R.id.tvStep;
                                                            TextView view9 = (TextView) ViewBindings.findChildViewById(view, R.id.tvStep);
                                                            if (view9 != null) {
                                                                // All lookups succeeded; the root must be a
                                                                // LinearLayout and each child must match its cast,
                                                                // otherwise a ClassCastException is thrown instead
                                                                // of the missing-view error.
                                                                return new LoginCodeBinding((LinearLayout) view, button, button1,
                                                                        view1, view2, text, header, view4, layout, layout1,
                                                                        view5, view6, view7, view8, view9);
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
        // Reached only when some lookup returned null; missingId then holds the ID of that first
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
