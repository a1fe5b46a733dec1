/*
 * Inflates the fragment_mobile layout and binds its child views into a FragmentMobileBinding,
 * exposed as a shared Function3 so callers can pass the inflate step as a function value. invoke
 * inflates without attaching, optionally adds the root to the parent, then looks up each required
 * child by id in a fixed order. Three children are wrapped in their own bindings before everything
 * goes to the FragmentMobileBinding constructor. If any lookup returns null, invoke throws
 * NullPointerException naming the first missing id.
 */
package app.account;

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

import databinding.FragmentMobileBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.ListItemBinding;

public final class MobileBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    /**
     * Single shared instance: arity 3 matches invoke(inflater, parent, attach), and the owner,
     * name and signature describe FragmentMobileBinding.inflate for the function reference; it
     * holds no per-call state.
     */
    public static final MobileBindingInflater INSTANCE = new MobileBindingInflater(3, FragmentMobileBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentMobileBinding;", 0);

    /**
     * Passes arity, owner class, name, signature and flags unchanged to FunctionReferenceImpl.
     */
    public MobileBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // Unboxing means a null third argument throws NullPointerException here.
        boolean attachToParent = (Boolean) p2;
        // Inflating with attachToRoot false and adding the root by hand afterwards lets parent
        // supply layout parameters while attaching only on request; parent may be null only when
        // attachToParent is false, since addView is then skipped.
        View rootView = inflater.inflate(R.layout.fragment_mobile, parent, false);
        if (attachToParent) {
            // The root is attached before any child is checked, so when a child is missing it has
            // already been added to parent.
            parent.addView(rootView);
        }
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        // Each successful lookup falls through to the next; only a break skips the return and
        // reaches the error after the block.
        missingId: {
            id = R.id.btnChangeNumber;
            // findChildViewById looks for the id among rootView's children and their descendants,
            // and the cast requires the found view to be a TextView.
            TextView btnChangeNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnChangeNumber == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            MaterialButton btnConfirm = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnCountry;
            MaterialButton btnCountry = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnCountry == null) {
                break missingId;
            }

            id = R.id.btnResend;
            TextView btnResend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.btnSend;
            MaterialButton btnSend = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.codeBoxes;
            CodeBoxesView codeBoxes = (CodeBoxesView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (codeBoxes == null) {
                break missingId;
            }

            id = R.id.etNumber;
            TextInputEditText etNumber = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.header;
            // header is looked up as a plain View and then handed to ItemActionBinding.bind, which
            // binds the views inside it.
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ItemActionBinding headerBinding = ItemActionBinding.bind(header);

            id = R.id.rowAdded;
            LinearLayout rowAdded = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rowAdded == null) {
                break missingId;
            }

            id = R.id.rowChange;
            // rowChange and rowRemove are each wrapped in ListItemBinding, giving two separate
            // bindings of the same row type.
            View rowChange = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rowChange == null) {
                break missingId;
            }
            ListItemBinding rowChangeBinding = ListItemBinding.bind(rowChange);

            id = R.id.rowRemove;
            View rowRemove = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rowRemove == null) {
                break missingId;
            }
            ListItemBinding rowRemoveBinding = ListItemBinding.bind(rowRemove);

            id = R.id.scroll;
            NestedScrollView scroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.stepCode;
            LinearLayout stepCode = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stepCode == null) {
                break missingId;
            }

            id = R.id.stepNumber;
            LinearLayout stepNumber = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stepNumber == null) {
                break missingId;
            }

            id = R.id.stepSummary;
            LinearLayout stepSummary = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stepSummary == null) {
                break missingId;
            }

            id = R.id.tvAdded;
            TextView tvAdded = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAdded == null) {
                break missingId;
            }

            id = R.id.tvCodeError;
            TextView tvCodeError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCodeError == null) {
                break missingId;
            }

            id = R.id.tvCodeSub;
            TextView tvCodeSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCodeSub == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvNumberError;
            TextView tvNumberError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvNumberError == null) {
                break missingId;
            }

            id = R.id.tvPill;
            TextView tvPill = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPill == null) {
                break missingId;
            }

            id = R.id.tvResendIn;
            TextView tvResendIn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvResendIn == null) {
                break missingId;
            }

            id = R.id.tvStep;
            TextView tvStep = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's root element must be one; the
            // arguments follow the lookup order, with the three nested bindings in place of their
            // raw views.
            return new FragmentMobileBinding((LinearLayout) rootView, btnChangeNumber, btnConfirm,
                    btnCountry, btnResend, btnSend, codeBoxes, etNumber, headerBinding, rowAdded, rowChangeBinding,
                    rowRemoveBinding, scroll, stepCode, stepNumber, stepSummary, tvAdded, tvCodeError, tvCodeSub,
                    tvNumber, tvNumberError, tvPill, tvResendIn, tvStep);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into a full package:type/entry name; a missing btnConfirm yields a message ending in
        // id/btnConfirm even if later views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
