package app.chat3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EditPageBinding;

public final class EditPageBindingInflater extends rb.i implements qb.q_2 {
    /**
     * Arity 3 matches f's three arguments. The shared INSTANCE has no fields of its own.
     */
    public static final app.chat3.EditPageBindingInflater INSTANCE = new app.chat3.EditPageBindingInflater(3, app.ui.binding.EditPageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/FragmentEditPageBinding;", 0);

    public EditPageBindingInflater(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }

    @Override
    public final Object f(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = ((Boolean) p3).booleanValue();
        rb.k_2.e(inflater, "p0");
        return EditPageBinding.inflate(inflater, parent, attachToParent);
    }
}
