/*
 * Inflates the account-deleted layout and wraps its root and two required children in an
 * AccountDeletedBinding. It is offered as a three-argument function (inflater, parent, attach
 * flag) through the shared INFLATER instance. A missing child ends inflation with an exception
 * that names the absent view.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import app.ui.binding.AccountDeletedBinding;

public final class AccountDeletedBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Shared instance; the constructor arguments describe the referenced inflate function to the
     * Kotlin function-reference base class.
     */
    public static final AccountDeletedBindingInflater INFLATER = new AccountDeletedBindingInflater(3, AccountDeletedBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentAccountDeletedBinding;", 0);

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater p0 = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        boolean z = (Boolean) o2;
        // Inflates without attaching, so the attach flag alone decides in the next step whether
        // the view joins the parent.
        View v = p0.inflate(R.layout.fragment_account_deleted, viewGroup, false);
        if (z) {
            viewGroup.addView(v);
        }
        // Holds the ID currently being looked up, so a failure names the first absent view: with
        // btnDone found but tvMessage absent, the message names tvMessage.
        int missingId = R.id.btnDone;
        MaterialButton btnDone = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(v, R.id.btnDone);
        if (btnDone != null) {
            missingId = R.id.tvMessage;
            TextView tvMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, R.id.tvMessage);
            if (tvMessage != null) {
                return new AccountDeletedBinding((LinearLayout) v, btnDone, tvMessage);
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AccountDeletedBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
