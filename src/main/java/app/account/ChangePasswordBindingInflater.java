/*
 * Inflates the change password fragment layout and returns a TripleInputBinding holding its submit
 * button, three password inputs and header, as a three-argument function object whose INSTANCE
 * names TripleInputBinding.inflate. invoke inflates without attaching, attaches to the parent only
 * when the Boolean argument is true, then resolves each required child by id. It throws naming the
 * first one that is missing.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.TripleInputBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to the change password binding's inflate; fails when a required child view is missing.
public final class ChangePasswordBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ChangePasswordBindingInflater INSTANCE = new ChangePasswordBindingInflater(3, TripleInputBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentChangePasswordBinding;", 0);

    public ChangePasswordBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        LayoutInflater layoutInflater2 = (LayoutInflater) obj;
        ViewGroup viewGroup2 = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        View view = layoutInflater2.inflate(R.layout.fragment_change_password, viewGroup2, false);
        if (booleanValue) {
            viewGroup2.addView(view);
        }
        // The id is recorded before each lookup so the exception can name the view that failed; a
        // missing btnUpdatePassword, for example, leaves i at R.id.btnUpdatePassword.
        i = R.id.btnUpdatePassword;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnUpdatePassword);
        if (materialButton != null) {
            i = R.id.etConfirmPassword;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etConfirmPassword);
            if (editText != null) {
                i = R.id.etCurrentPassword;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.etCurrentPassword);
                if (editText2 != null) {
                    i = R.id.etNewPassword;
                    EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.etNewPassword);
                    if (editText3 != null) {
                        i = R.id.header;
                        View viewQ = ViewBindings.findChildViewById(view, R.id.header);
                        if (viewQ != null) {
                            // The constructor order differs from the lookup order: after the
                            // button come the confirm, current and new password inputs, so
                            // changing this order changes which field the binding exposes under
                            // each slot. The root must be a LinearLayout.
                            return new TripleInputBinding((LinearLayout) view, materialButton, editText, editText2, editText3, ItemActionBinding.bindCompact(viewQ));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
